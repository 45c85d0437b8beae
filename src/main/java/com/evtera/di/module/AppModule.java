/*
 * Holds the application Context and builds objects that need it or the Realm database: a
 * ScaleMapper over portion settings, two Realm-backed repositories, the Realm itself and a
 * ConnectivityChecker. Apart from getContext, every method constructs or requests a new object on
 * each call; the Context is the only state kept. The two repository methods take a Realm as an
 * argument, so one must be obtained, for example from provideRealm, before they can run.
 */
package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.repository.realm.DailyPortionMigration;
import com.evtera.repository.realm.RealmDeviceRepository;
import com.evtera.repository.realm.RealmMealRepository;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;
import com.evtera.logging.ScaleMapper;
import com.evtera.network.ConnectivityChecker;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ScaleMapper provideDeviceApi(PortionSettingsRepository settingsRepository) {
        return new ScaleMapper(settingsRepository);
    }

    public RealmRepository<String, EvteRaDevice> provideRealmCache(Realm realm) {
        return new RealmDeviceRepository(realm);
    }

    public RealmRepository<String, Schedule> provideRealmMap(Realm realm) {
        return new RealmMealRepository(realm);
    }

    /**
     * Builds a configuration from the builder chain, which receives "default.realm", 1L and a
     * DailyPortionMigration. It passes that configuration to Realm.c, then returns what Realm.b
     * gives for the same configuration; the whole sequence repeats on every call.
     */
    public Realm provideRealm() {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .a("default.realm")
                .a(1L)
                .a(new DailyPortionMigration())
                .a();
        Realm.c(config);
        return Realm.b(config);
    }

    public ConnectivityChecker provideApiClient() {
        return new ConnectivityChecker(context);
    }

}

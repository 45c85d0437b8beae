package com.evtera;

import android.app.Application;

import com.evtera.di.AppComponentImpl;
import com.evtera.di.AppInjector;
import com.evtera.di.module.AppModule;
import com.evtera.di.module.BluetoothModule;
import com.evtera.di.module.ApiModule;
import com.evtera.di.module.ReactiveModule;
import com.evtera.di.module.RepositoryProviders;

/**
 * Builds the object graph once, when the process starts, and hands the same injector to every
 * activity, fragment and service. A second graph would bring its own Router, NavigatorHolder,
 * Realm, GattClient and token store, so screens injected from it would not share navigation or
 * state with the rest.
 */
public class EvteRaApplication extends Application {

    private AppInjector appInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        appInjector = AppComponentImpl.create().create(
                new AppModule(this),
                new ReactiveModule(),
                new ApiModule(),
                new RepositoryProviders(),
                new BluetoothModule());
    }

    /**
     * Activities and fragments take their injector from here.
     */
    public AppInjector getAppInjector() {
        return appInjector;
    }

    /**
     * The same injector as getAppInjector; the FCM service and the connecting wizard ask for it
     * under this name.
     */
    public AppInjector getAppComponent() {
        return appInjector;
    }
}

/*
 * Supplies the device repository. get reads a Realm from realmProvider and passes it to
 * AppModule.provideRealmCache, which wraps it in a new RealmDeviceRepository. The static
 * proxyProvideRealmCache does the same for a module and Realm passed in directly, with the same
 * null check.
 */
package com.evtera.di.module;

import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.realm.Realm;

public final class RealmCacheFactory implements Factory<RealmRepository<String, EvteRaDevice>> {
  private final AppModule appModule;

  private final Provider<Realm> realmProvider;

  public RealmCacheFactory(AppModule appModule, Provider<Realm> realmProvider) {
    this.appModule = appModule;
    this.realmProvider = realmProvider;
  }

  /**
   * realmProvider is read on every call, so each repository is built over whatever Realm that
   * provider hands out at that moment.
   */
  public RealmRepository<String, EvteRaDevice> get() {
    return Preconditions.checkNotNull(
        appModule.provideRealmCache(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static RealmCacheFactory create(
      AppModule module, Provider<Realm> realmProvider) {
    return new RealmCacheFactory(module, realmProvider);
  }

  public static RealmRepository<String, EvteRaDevice> proxyProvideRealmCache(
      AppModule instance, Realm realm) {
    return Preconditions.checkNotNull(
        instance.provideRealmCache(realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as proxyProvideRealmCache, under the name AppComponentImpl calls.
   */
  public static RealmRepository<String, EvteRaDevice> provide(AppModule instance, Realm realm) {
    return proxyProvideRealmCache(instance, realm);
  }
}

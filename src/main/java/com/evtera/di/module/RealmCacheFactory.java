package com.evtera.di.module;

import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;

public final class RealmCacheFactory implements a.a.b_2<RealmRepository<String, EvteRaDevice>> {
  private final AppModule appModule;

  private final javax.a.a_2<io.realm.j> realmProvider;

  public RealmCacheFactory(AppModule appModule, javax.a.a_2<io.realm.j> realmProvider) {
    this.appModule = appModule;
    this.realmProvider = realmProvider;
  }

  /**
   * Reads the realm provider on every call and wraps the result in a new RealmDeviceRepository.
   */
  public RealmRepository<String, EvteRaDevice> get() {
    return a.a.c_2.a(
        appModule.provideRealmCache(realmProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static RealmCacheFactory create(
      AppModule module, javax.a.a_2<io.realm.j> realmProvider) {
    return new RealmCacheFactory(module, realmProvider);
  }

  /**
   * Gives the same result as get() but takes the module and realm directly. It serves callers that
   * hold them without providers.
   */
  public static RealmRepository<String, EvteRaDevice> proxyProvideRealmCache(
      AppModule instance, io.realm.j realm) {
    return a.a.c_2.a(
        instance.provideRealmCache(realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

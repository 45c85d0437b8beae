package com.evtera.di.module;

import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Schedule;

/**
 * Yields a RealmMealRepository through AppModule.provideRealmMap.
 */
public final class RealmMapFactory implements a.a.b_2<RealmRepository<String, Schedule>> {
  private AppModule appModule;

  private javax.a.a_2<io.realm.j> realmProvider;

  public RealmRepository<String, Schedule> get() {
    return a.a.c_2.a(
        appModule.provideRealmMap(realmProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Being static, this needs no factory instance. It calls provideRealmMap on the module and realm
   * passed in.
   */
  public static RealmRepository<String, Schedule> proxyProvideRealmMap(
      AppModule instance, io.realm.j realm) {
    return a.a.c_2.a(
        instance.provideRealmMap(realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

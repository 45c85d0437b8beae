/*
 * Supplies the schedule repository. get reads a Realm from realmProvider and passes it to
 * AppModule.provideRealmMap, which wraps it in a new RealmMealRepository. The static methods build
 * the same result from a module and Realm the caller already holds.
 */
package com.evtera.di.module;

import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Schedule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.realm.Realm;

public final class RealmMapFactory implements Factory<RealmRepository<String, Schedule>> {
  private AppModule appModule;

  private Provider<Realm> realmProvider;

  public RealmMapFactory(AppModule appModule, Provider<Realm> realmProvider) {
    this.appModule = appModule;
    this.realmProvider = realmProvider;
  }

  public RealmRepository<String, Schedule> get() {
    return Preconditions.checkNotNull(
        appModule.provideRealmMap(realmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  /**
   * Takes the module and Realm directly instead of through providers, and applies the same null
   * check as get.
   */
  public static RealmRepository<String, Schedule> proxyProvideRealmMap(
      AppModule instance, Realm realm) {
    return Preconditions.checkNotNull(
        instance.provideRealmMap(realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as proxyProvideRealmMap, under the name AppComponentImpl calls.
   */
  public static RealmRepository<String, Schedule> provide(AppModule instance, Realm realm) {
    return proxyProvideRealmMap(instance, realm);
  }
}

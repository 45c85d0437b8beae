/*
 * Supplies Realm by calling AppModule.provideRealm on each get. That method builds the
 * configuration and asks Realm for an instance every time, and nothing is cached here.
 */
package com.evtera.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;

public final class RealmFactory implements Factory<Realm> {
  private final AppModule module;

  public RealmFactory(AppModule module) {
    this.module = module;
  }

  public Realm get() {
    return Preconditions.checkNotNull(
        module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static RealmFactory create(AppModule module) {
    return new RealmFactory(module);
  }
}

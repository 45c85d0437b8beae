package com.evtera.di.module;

public final class RealmFactory implements a.a.b_2<io.realm.j> {
  private final AppModule module;

  public RealmFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Each call runs provideRealm, which builds a fresh configuration before returning.
   */
  public io.realm.j get() {
    return a.a.c_2.a(
        module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static RealmFactory create(AppModule module) {
    return new RealmFactory(module);
  }
}

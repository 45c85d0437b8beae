package com.evtera.di.module;

public final class CacheFactory implements a.a.b_2<okhttp3.a.a_2> {
  private final NetworkModule2 module;

  public CacheFactory(NetworkModule2 module) {
    this.module = module;
  }

  /**
   * This returns whatever provideLoggingInterceptor gives, whatever the class name says. The
   * module is called again on every get().
   */
  public okhttp3.a.a_2 get() {
    return a.a.c_2.a(
        module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static CacheFactory create(NetworkModule2 module) {
    return new CacheFactory(module);
  }
}

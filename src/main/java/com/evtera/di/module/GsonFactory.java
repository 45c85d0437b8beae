package com.evtera.di.module;

public final class GsonFactory implements a.a.b_2<com.google.a.f> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * provideGson builds a new instance, with both type adapters, on every call.
   */
  public com.google.a.f get() {
    return a.a.c_2.a(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }
}

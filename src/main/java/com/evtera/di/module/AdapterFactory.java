package com.evtera.di.module;

public final class AdapterFactory implements a.a.b_2<c.b.a.a_2> {
  private final NetworkModule module;

  private final javax.a.a_2<com.google.a.f> gsonProvider;

  public AdapterFactory(NetworkModule module, javax.a.a_2<com.google.a.f> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Reads the Gson provider on each call and hands the result to provideAdapter. No result is
   * kept.
   */
  public c.b.a.a_2 get() {
    return a.a.c_2.a(
        module.provideAdapter(gsonProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static AdapterFactory create(
      NetworkModule module, javax.a.a_2<com.google.a.f> gsonProvider) {
    return new AdapterFactory(module, gsonProvider);
  }
}

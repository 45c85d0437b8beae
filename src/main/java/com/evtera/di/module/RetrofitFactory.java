package com.evtera.di.module;

import com.evtera.repository.local.ApiUrlRepository;

public final class RetrofitFactory implements a.a.b_2<c.n.a_2> {
  private final NetworkModule module;

  private final javax.a.a_2<c.b.a.a_2> adapterProvider;

  private final javax.a.a_2<ApiUrlRepository> apiUrlRepositoryProvider;

  public RetrofitFactory(
      NetworkModule module,
      javax.a.a_2<c.b.a.a_2> adapterProvider,
      javax.a.a_2<ApiUrlRepository> apiUrlRepositoryProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.apiUrlRepositoryProvider = apiUrlRepositoryProvider;
  }

  /**
   * Both providers are read on every call. The base URL therefore comes from the ApiUrlRepository
   * returned at that moment, and the module builds anew each time.
   */
  public c.n.a_2 get() {
    return a.a.c_2.a(
        module.provideRetrofit(adapterProvider.b(), apiUrlRepositoryProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static RetrofitFactory create(
      NetworkModule module,
      javax.a.a_2<c.b.a.a_2> adapterProvider,
      javax.a.a_2<ApiUrlRepository> apiUrlRepositoryProvider) {
    return new RetrofitFactory(module, adapterProvider, apiUrlRepositoryProvider);
  }
}

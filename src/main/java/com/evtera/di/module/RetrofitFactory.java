/*
 * Supplies Retrofit.Builder. get reads a GsonConverterFactory and an ApiUrlRepository from their
 * providers and passes them to NetworkModule.provideRetrofit, which sets the converter, an RxJava2
 * call adapter and the repository's base URL. Each get yields a new builder, so changes one caller
 * makes to its builder do not reach another caller.
 */
package com.evtera.di.module;

import com.evtera.repository.local.ApiUrlRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<GsonConverterFactory> adapterProvider;

  private final Provider<ApiUrlRepository> apiUrlRepositoryProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<GsonConverterFactory> adapterProvider,
      Provider<ApiUrlRepository> apiUrlRepositoryProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.apiUrlRepositoryProvider = apiUrlRepositoryProvider;
  }

  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(adapterProvider.get(), apiUrlRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static RetrofitFactory create(
      NetworkModule module,
      Provider<GsonConverterFactory> adapterProvider,
      Provider<ApiUrlRepository> apiUrlRepositoryProvider) {
    return new RetrofitFactory(module, adapterProvider, apiUrlRepositoryProvider);
  }
}

/*
 * Dagger factory for AccountApi: it keeps the ApiModule and four providers, and on each get()
 * resolves every provider and passes the results to ApiModule.provideAccountApi. Each call
 * therefore builds a new Retrofit and UserApiClient and delivers it again. A null result makes
 * Preconditions.checkNotNull throw NullPointerException.
 */
package com.evtera.di.module;

import com.evtera.network.ResultCallback;
import com.evtera.network.api.AccountApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class ArticleServiceFactory implements Factory<AccountApi> {
  private final ApiModule networkModule;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<ResultCallback> pageSourceProvider;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public ArticleServiceFactory(ApiModule networkModule,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<ResultCallback> pageSourceProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
    this.loggingProvider = loggingProvider;
    this.pageSourceProvider = pageSourceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi();
  }

  public AccountApi provideAccountApi() {
    // Arguments follow the module method's parameter order: client, logging interceptor, result
    // callback, Retrofit builder. The providers are resolved only here, never at construction.
    return Preconditions.checkNotNull(networkModule.provideAccountApi(clientProvider.get(), loggingProvider.get(), pageSourceProvider.get(), retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used instead of the constructor; it does nothing beyond calling it.
   */
  public static ArticleServiceFactory create(ApiModule networkModule,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<ResultCallback> pageSourceProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new ArticleServiceFactory(networkModule, clientProvider, loggingProvider, pageSourceProvider, retrofitProvider);
  }
}

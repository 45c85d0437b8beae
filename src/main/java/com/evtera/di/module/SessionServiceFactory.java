/*
 * Dagger factory for ApiService: it keeps the ApiModule plus six providers, and on each get()
 * resolves them all and calls ApiModule.provideApiService. That method derives a client from the
 * base OkHttpClient, adds the header interceptor as an application interceptor and the token
 * interceptor as a network interceptor, and builds Retrofit from the supplied builder. It then
 * wraps the CatApi proxy in a MainApiClient and delivers it to the ResultCallback before returning
 * it. Every get() therefore builds a new client, Retrofit and MainApiClient and delivers again.
 */
package com.evtera.di.module;

import com.evtera.network.ResultCallback;
import com.evtera.network.api.ApiService;
import com.evtera.network.AuthHeaderInterceptor;
import com.evtera.network.TokenRefreshInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class SessionServiceFactory implements Factory<ApiService> {
  private final ApiModule networkModule;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AuthHeaderInterceptor> headerProvider;

  private final Provider<TokenRefreshInterceptor> tokenProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<ResultCallback> pageSourceProvider;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public SessionServiceFactory(ApiModule networkModule,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthHeaderInterceptor> headerProvider,
      Provider<TokenRefreshInterceptor> tokenProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<ResultCallback> pageSourceProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.networkModule = networkModule;
    this.clientProvider = clientProvider;
    this.headerProvider = headerProvider;
    this.tokenProvider = tokenProvider;
    this.loggingProvider = loggingProvider;
    this.pageSourceProvider = pageSourceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService();
  }

  public ApiService provideApiService() {
    // Arguments follow the module's parameter order: client, header, token, logging, result
    // callback, builder. A null return makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(networkModule.provideApiService(clientProvider.get(), headerProvider.get(), tokenProvider.get(), loggingProvider.get(), pageSourceProvider.get(), retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionServiceFactory create(ApiModule networkModule,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthHeaderInterceptor> headerProvider,
      Provider<TokenRefreshInterceptor> tokenProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<ResultCallback> pageSourceProvider,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new SessionServiceFactory(networkModule, clientProvider, headerProvider, tokenProvider, loggingProvider, pageSourceProvider, retrofitProvider);
  }
}

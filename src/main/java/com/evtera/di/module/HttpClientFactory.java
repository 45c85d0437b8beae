/*
 * Dagger factory for the base OkHttpClient, with no module field because
 * ApiModule.provideHttpClient is static. Each get() resolves the retry interceptor and builds a
 * new client, which gets its own connection pool and dispatcher.
 */
package com.evtera.di.module;

import com.evtera.network.NetworkRetryInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<NetworkRetryInterceptor> authInterceptorProvider;

  public HttpClientFactory(Provider<NetworkRetryInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient();
  }

  public OkHttpClient provideHttpClient() {
    return Preconditions.checkNotNull(ApiModule.provideHttpClient(authInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpClientFactory create(Provider<NetworkRetryInterceptor> authInterceptorProvider) {
    return new HttpClientFactory(authInterceptorProvider);
  }
}

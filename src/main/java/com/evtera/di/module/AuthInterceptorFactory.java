/*
 * Dagger factory for NetworkRetryInterceptor: each get() resolves the Gson, HostResolver and
 * ConnectivityChecker providers and passes them to ApiModule.provideRetryInterceptor, which
 * constructs a new interceptor on every call. HttpClientFactory consumes this type to build the
 * base OkHttpClient.
 */
package com.evtera.di.module;

import com.evtera.domain.config.HostResolver;
import com.evtera.network.ConnectivityChecker;
import com.evtera.network.NetworkRetryInterceptor;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds no module instance because provideRetryInterceptor is static on ApiModule.
 */
public final class AuthInterceptorFactory implements Factory<NetworkRetryInterceptor> {
  private final Provider<Gson> gsonProvider;

  private final Provider<HostResolver> catalogRepositoryProvider;

  private final Provider<ConnectivityChecker> responseParserProvider;

  public AuthInterceptorFactory(Provider<Gson> gsonProvider,
      Provider<HostResolver> catalogRepositoryProvider,
      Provider<ConnectivityChecker> responseParserProvider) {
    this.gsonProvider = gsonProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.responseParserProvider = responseParserProvider;
  }

  @Override
  public NetworkRetryInterceptor get() {
    return provideRetryInterceptor();
  }

  public NetworkRetryInterceptor provideRetryInterceptor() {
    // Provider results go in the module's parameter order, Gson then HostResolver then
    // ConnectivityChecker, and are resolved afresh per call; a null result makes checkNotNull
    // throw NullPointerException.
    return Preconditions.checkNotNull(ApiModule.provideRetryInterceptor(gsonProvider.get(), catalogRepositoryProvider.get(), responseParserProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthInterceptorFactory create(Provider<Gson> gsonProvider,
      Provider<HostResolver> catalogRepositoryProvider,
      Provider<ConnectivityChecker> responseParserProvider) {
    return new AuthInterceptorFactory(gsonProvider, catalogRepositoryProvider, responseParserProvider);
  }
}

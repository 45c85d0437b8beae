/*
 * Dagger factory for TokenRefreshInterceptor: each get() resolves the TokenRepository provider and
 * calls ApiModule.provideTokenInterceptor, creating a new interceptor per call. The ApiService and
 * PictureApi provide methods register it as a network interceptor, so it sees requests after the
 * header interceptor has run.
 */
package com.evtera.di.module;

import com.evtera.repository.local.TokenRepository;
import com.evtera.network.TokenRefreshInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TokenInterceptorFactory implements Factory<TokenRefreshInterceptor> {
  private final ApiModule networkModule;

  private final Provider<TokenRepository> localDatabaseProvider;

  public TokenInterceptorFactory(ApiModule networkModule,
      Provider<TokenRepository> localDatabaseProvider) {
    this.networkModule = networkModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public TokenRefreshInterceptor get() {
    return provideTokenInterceptor();
  }

  public TokenRefreshInterceptor provideTokenInterceptor() {
    // A null return from the module makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(networkModule.provideTokenInterceptor(localDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TokenInterceptorFactory create(ApiModule networkModule,
      Provider<TokenRepository> localDatabaseProvider) {
    return new TokenInterceptorFactory(networkModule, localDatabaseProvider);
  }
}

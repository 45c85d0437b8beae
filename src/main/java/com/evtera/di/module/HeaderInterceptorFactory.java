/*
 * Dagger factory for AuthHeaderInterceptor: each get() resolves the TokenRepository provider and
 * calls ApiModule.provideHeaderInterceptor, so every call constructs a new interceptor around that
 * repository. The ApiService and PictureApi provide methods add it as an application interceptor.
 */
package com.evtera.di.module;

import com.evtera.repository.local.TokenRepository;
import com.evtera.network.AuthHeaderInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeaderInterceptorFactory implements Factory<AuthHeaderInterceptor> {
  private final ApiModule networkModule;

  private final Provider<TokenRepository> localDatabaseProvider;

  public HeaderInterceptorFactory(ApiModule networkModule,
      Provider<TokenRepository> localDatabaseProvider) {
    this.networkModule = networkModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public AuthHeaderInterceptor get() {
    return provideHeaderInterceptor();
  }

  public AuthHeaderInterceptor provideHeaderInterceptor() {
    // A null return from the module makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(networkModule.provideHeaderInterceptor(localDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HeaderInterceptorFactory create(ApiModule networkModule,
      Provider<TokenRepository> localDatabaseProvider) {
    return new HeaderInterceptorFactory(networkModule, localDatabaseProvider);
  }
}

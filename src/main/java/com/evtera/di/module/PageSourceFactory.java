/*
 * Dagger factory that binds ResultCallback to a HostResolver, so the service provide methods in
 * ApiModule deliver each service they build to that resolver.
 */
package com.evtera.di.module;

import com.evtera.domain.config.HostResolver;
import com.evtera.network.ResultCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds no module instance because provideResultCallback is static. The result is the provided
 * HostResolver itself, returned as a ResultCallback.
 */
public final class PageSourceFactory implements Factory<ResultCallback> {
  private final Provider<HostResolver> catalogRepositoryProvider;

  public PageSourceFactory(Provider<HostResolver> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public ResultCallback get() {
    return provideResultCallback();
  }

  public ResultCallback provideResultCallback() {
    // Nothing new is created here. Whether all services reach one resolver depends on the
    // HostResolver provider returning the same instance each time.
    return Preconditions.checkNotNull(ApiModule.provideResultCallback(catalogRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PageSourceFactory create(Provider<HostResolver> catalogRepositoryProvider) {
    return new PageSourceFactory(catalogRepositoryProvider);
  }
}

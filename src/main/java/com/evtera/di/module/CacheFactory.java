/*
 * Supplies HttpLoggingInterceptor by calling ApiModule.provideLoggingInterceptor on each get, with
 * no other providers involved. A null result is rejected with NullPointerException.
 */
package com.evtera.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CacheFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public CacheFactory(ApiModule module) {
    this.module = module;
  }

  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as get, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static CacheFactory create(ApiModule module) {
    return new CacheFactory(module);
  }
}

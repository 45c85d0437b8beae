/*
 * Dagger factory for the base URL list: each get() calls ApiModule.provideBaseUrls, which builds a
 * fresh two-entry list. A null return would make checkNotNull throw NullPointerException.
 */
package com.evtera.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BaseUrlsFactory implements Factory<List<String>> {
  private final ApiModule networkModule;

  public BaseUrlsFactory(ApiModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public List<String> get() {
    return provideBaseUrls();
  }

  public List<String> provideBaseUrls() {
    return Preconditions.checkNotNull(networkModule.provideBaseUrls(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseUrlsFactory create(ApiModule networkModule) {
    return new BaseUrlsFactory(networkModule);
  }
}

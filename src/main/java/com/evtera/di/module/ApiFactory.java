/*
 * Supplies ConnectivityChecker by calling AppModule.provideApiClient on each get. That method
 * builds a new checker from the module's Context every time, so each call yields a fresh instance.
 */
package com.evtera.di.module;

import com.evtera.network.ConnectivityChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiFactory implements Factory<ConnectivityChecker> {

  private final AppModule appModule;

  public ApiFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public ConnectivityChecker get() {
    return Preconditions.checkNotNull(
            appModule.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static ApiFactory create(AppModule module) {
    return new ApiFactory(module);
  }

}

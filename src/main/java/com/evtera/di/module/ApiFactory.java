package com.evtera.di.module;

import com.evtera.network2.ConnectivityChecker;

public final class ApiFactory implements a.a.b_2<ConnectivityChecker> {

  private final AppModule appModule;

  public ApiFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  /**
   * Each call makes a new ConnectivityChecker on the AppModule context.
   */
  public ConnectivityChecker get() {
    return a.a.c_2.a(
            appModule.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static ApiFactory create(AppModule module) {
    return new ApiFactory(module);
  }

}

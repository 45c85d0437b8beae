package com.evtera.di.module;

import com.evtera.repository.local.ApiUrlRepository;

public final class DefaultRepositoryFactory implements a.a.b_2<ApiUrlRepository> {
  /**
   * The class holds no state, so one shared instance serves every caller of create.
   */
  private static final DefaultRepositoryFactory INSTANCE = new DefaultRepositoryFactory();

  /**
   * A new ApiUrlStore is still created on each call.
   */
  public ApiUrlRepository get() {
    return a.a.c_2.a(NetworkModule.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static DefaultRepositoryFactory create() {
    return INSTANCE;
  }
}

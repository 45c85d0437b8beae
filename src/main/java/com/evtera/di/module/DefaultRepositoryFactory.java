/*
 * Supplies ApiUrlRepository from the static NetworkModule.provideRepository, so the factory needs
 * no state and create always returns the one shared INSTANCE. Each get still builds a new
 * ApiUrlStore.
 */
package com.evtera.di.module;

import com.evtera.repository.local.ApiUrlRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultRepositoryFactory implements Factory<ApiUrlRepository> {
  private static final DefaultRepositoryFactory INSTANCE = new DefaultRepositoryFactory();

  public ApiUrlRepository get() {
    return Preconditions.checkNotNull(NetworkModule.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static DefaultRepositoryFactory create() {
    return INSTANCE;
  }
}

/*
 * Supplies TokenRepository by passing the Context from contextProvider to the static
 * RepositoryProviders.provideStorage, which builds a new TokenStore on each get. No module
 * instance is kept, and a null result raises NullPointerException.
 */
package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.TokenRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<TokenRepository> {
  private final Provider<Context> contextProvider;

  public StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public TokenRepository get() {
    return Preconditions.checkNotNull(
        RepositoryProviders.provideStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as get, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static StorageFactory create(Provider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }
}

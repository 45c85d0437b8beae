package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.TokenRepository;

public final class StorageFactory implements a.a.b_2<TokenRepository> {
  private final javax.a.a_2<Context> contextProvider;

  public StorageFactory(javax.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Every call reads the context provider and creates a new TokenStore, and nothing is kept
   * between calls.
   */
  public TokenRepository get() {
    return a.a.c_2.a(
        RepositoryProviders.provideStorage(contextProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static StorageFactory create(javax.a.a_2<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }
}

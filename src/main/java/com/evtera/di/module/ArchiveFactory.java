/*
 * Supplies UserRepository by passing the Context from contextProvider to the static
 * RepositoryProviders.provideArchive, so no module instance is stored. Each get builds a new
 * UserStore, and a null result would throw NullPointerException.
 */
package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArchiveFactory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;

  public ArchiveFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public UserRepository get() {
    return Preconditions.checkNotNull(
        RepositoryProviders.provideArchive(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as get, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static ArchiveFactory create(Provider<Context> contextProvider) {
    return new ArchiveFactory(contextProvider);
  }
}

/*
 * Supplies PortionSettingsRepository through the static RepositoryProviders.provideDatabase, fed
 * with the Context from contextProvider. Each get builds a new PortionSettingsStore, and a null
 * result throws NullPointerException.
 */
package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.PortionSettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<PortionSettingsRepository> {
  private final Provider<Context> contextProvider;

  public DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public PortionSettingsRepository get() {
    return Preconditions.checkNotNull(
        RepositoryProviders.provideDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as get, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static DatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }
}

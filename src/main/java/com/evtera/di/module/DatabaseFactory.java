package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.PortionSettingsRepository;

public final class DatabaseFactory implements a.a.b_2<PortionSettingsRepository> {
  private final javax.a.a_2<Context> contextProvider;

  public DatabaseFactory(javax.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Every call reads the context provider and creates a new PortionSettingsStore, and nothing is
   * kept between calls.
   */
  public PortionSettingsRepository get() {
    return a.a.c_2.a(
        RepositoryProviders.provideDatabase(contextProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static DatabaseFactory create(javax.a.a_2<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }
}

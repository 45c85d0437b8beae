package com.evtera.di.module;

import android.content.Context;
import com.evtera.repository.local.UserRepository;

public final class ArchiveFactory implements a.a.b_2<UserRepository> {
  private final javax.a.a_2<Context> contextProvider;

  public ArchiveFactory(javax.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Every call reads the context provider and creates a new UserStore, and nothing is kept between
   * calls.
   */
  public UserRepository get() {
    return a.a.c_2.a(
        RepositoryProviders.provideArchive(contextProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static ArchiveFactory create(javax.a.a_2<Context> contextProvider) {
    return new ArchiveFactory(contextProvider);
  }
}

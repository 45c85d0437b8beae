package com.evtera.di.module;

import android.content.Context;

public final class ContextFactory implements a.a.b_2<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Returns the same Context stored in AppModule on every call.
   */
  public Context get() {
    return a.a.c_2.a(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}

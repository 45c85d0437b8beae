/*
 * Exposes the Context held by AppModule as a Factory. Each get returns the same Context object the
 * module was built with. If the module was built with a null Context, get throws
 * NullPointerException.
 */
package com.evtera.di.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public Context get() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}

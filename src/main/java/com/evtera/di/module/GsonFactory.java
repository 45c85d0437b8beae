/*
 * Supplies Gson from NetworkModule.provideGson. Each get builds a new Gson with the adapters for
 * the two document types registered.
 */
package com.evtera.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }
}

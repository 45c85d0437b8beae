/*
 * Wraps NetworkModule.provideAdapter as a Factory. Each get asks gsonProvider for a Gson, passes
 * it to the module and returns the GsonConverterFactory made from it. If the module returns null,
 * checkNotNull throws NullPointerException with the message shown.
 */
package com.evtera.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdapterFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public AdapterFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public GsonConverterFactory get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as get, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static AdapterFactory create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new AdapterFactory(module, gsonProvider);
  }
}

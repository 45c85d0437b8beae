/*
 * Dagger factory yielding the Cicerone NavigatorHolder that ReactiveModule.provideScheduler
 * returns, calling the module on every get(); a null result makes checkNotNull throw
 * NullPointerException.
 */
package com.evtera.di.module;

import ru.terrakok.cicerone.NavigatorHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonConverterFactory implements Factory<NavigatorHolder> {
  private final ReactiveModule module;

  public JsonConverterFactory(ReactiveModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideJsonConverter();
  }

  public NavigatorHolder provideJsonConverter() {
    return Preconditions.checkNotNull(module.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JsonConverterFactory create(ReactiveModule module) {
    return new JsonConverterFactory(module);
  }
}

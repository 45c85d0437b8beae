/*
 * Dagger factory yielding the Cicerone Router that ReactiveModule.provideBus returns, calling the
 * module on every get() and throwing NullPointerException with the shown message if it returns
 * null.
 */
package com.evtera.di.module;

import ru.terrakok.cicerone.Router;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallAdapterFactory implements Factory<Router> {
  private final ReactiveModule module;

  public CallAdapterFactory(ReactiveModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideCallAdapter();
  }

  public Router provideCallAdapter() {
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CallAdapterFactory create(ReactiveModule module) {
    return new CallAdapterFactory(module);
  }
}

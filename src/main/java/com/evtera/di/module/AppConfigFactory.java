/*
 * Dagger factory yielding the ContainerRegistry that ReactiveModule.provideDeviceCore returns,
 * calling the module on every get() and throwing NullPointerException with the shown message if it
 * returns null.
 */
package com.evtera.di.module;

import com.evtera.navigation.ContainerRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<ContainerRegistry> {
  private final ReactiveModule module;

  public AppConfigFactory(ReactiveModule module) {
    this.module = module;
  }

  @Override
  public ContainerRegistry get() {
    return provideAppConfig();
  }

  public ContainerRegistry provideAppConfig() {
    return Preconditions.checkNotNull(module.provideDeviceCore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppConfigFactory create(ReactiveModule module) {
    return new AppConfigFactory(module);
  }
}

/*
 * Supplies ScaleMapper. get reads a PortionSettingsRepository from repositoryProvider and passes
 * it to AppModule.provideDeviceApi, which wraps it in a new ScaleMapper. Because the repository is
 * fetched again on each get, two calls give two ScaleMappers, which may hold different repository
 * objects.
 */
package com.evtera.di.module;

import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.logging.ScaleMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceApiFactory implements Factory<ScaleMapper> {

  private final AppModule appModule;
  private final Provider<PortionSettingsRepository> repositoryProvider;

  public DeviceApiFactory(AppModule appModule, Provider<PortionSettingsRepository> repositoryProvider) {
    this.appModule = appModule;
    this.repositoryProvider = repositoryProvider;
  }

  public ScaleMapper get() {
    return Preconditions.checkNotNull(
        appModule.provideDeviceApi(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static DeviceApiFactory create(AppModule module, Provider<PortionSettingsRepository> repositoryProvider) {
    return new DeviceApiFactory(module, repositoryProvider);
  }

}

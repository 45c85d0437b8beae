package com.evtera.di.module;

import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.logging.ScaleMapper;

/**
 * Yields a ScaleMapper built on the PortionSettingsRepository, whatever the provider name
 * provideDeviceApi suggests.
 */
public final class DeviceApiFactory implements a.a.b_2<ScaleMapper> {

  private final AppModule appModule;
  private final javax.a.a_2<PortionSettingsRepository> repositoryProvider;

  public DeviceApiFactory(AppModule appModule, javax.a.a_2<PortionSettingsRepository> repositoryProvider) {
    this.appModule = appModule;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository provider is read on every call, and a new ScaleMapper is created each time.
   */
  public ScaleMapper get() {
    return a.a.c_2.a(
        appModule.provideDeviceApi(repositoryProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static DeviceApiFactory create(AppModule module, javax.a.a_2<PortionSettingsRepository> repositoryProvider) {
    return new DeviceApiFactory(module, repositoryProvider);
  }

}

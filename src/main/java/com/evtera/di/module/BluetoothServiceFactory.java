/*
 * Supplies GattClient. Each get reads a Context, a ConnectedDeviceChecker and a UserRepository
 * from their providers and passes them, in that order, to BluetoothModule.provideService, which
 * builds a new GattClient. Because the providers are read on every get, each client receives
 * whichever instances they return at that moment.
 */
package com.evtera.di.module;

import android.content.Context;
import com.evtera.ble.GattClient;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.repository.local.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothServiceFactory implements Factory<GattClient> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectedDeviceChecker> checkerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BluetoothServiceFactory(
      BluetoothModule module,
      Provider<Context> contextProvider,
      Provider<ConnectedDeviceChecker> checkerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkerProvider = checkerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Java evaluates the three provider reads left to right, before provideService runs. If any
   * provider throws, construction stops before a GattClient exists.
   */
  public GattClient get() {
    return Preconditions.checkNotNull(
        module.provideService(
            contextProvider.get(), checkerProvider.get(), userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static BluetoothServiceFactory create(
      BluetoothModule module,
      Provider<Context> contextProvider,
      Provider<ConnectedDeviceChecker> checkerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BluetoothServiceFactory(
        module, contextProvider, checkerProvider, userRepositoryProvider);
  }
}

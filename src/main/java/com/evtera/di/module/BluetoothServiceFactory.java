package com.evtera.di.module;

import android.content.Context;
import com.evtera.ble.GattClient;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.repository.local.UserRepository;

/**
 * Supplies GattClient from BluetoothModule.provideService, using the Context,
 * ConnectedDeviceChecker and UserRepository providers.
 */
public final class BluetoothServiceFactory implements a.a.b_2<GattClient> {
  private final BluetoothModule module;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<ConnectedDeviceChecker> checkerProvider;

  private final javax.a.a_2<UserRepository> userRepositoryProvider;

  public BluetoothServiceFactory(
      BluetoothModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ConnectedDeviceChecker> checkerProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.checkerProvider = checkerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * All three providers are read on each call, in the order provideService expects, and a new
   * GattClient is built each time.
   */
  public GattClient get() {
    return a.a.c_2.a(
        module.provideService(
            contextProvider.b(), checkerProvider.b(), userRepositoryProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static BluetoothServiceFactory create(
      BluetoothModule module,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ConnectedDeviceChecker> checkerProvider,
      javax.a.a_2<UserRepository> userRepositoryProvider) {
    return new BluetoothServiceFactory(
        module, contextProvider, checkerProvider, userRepositoryProvider);
  }
}

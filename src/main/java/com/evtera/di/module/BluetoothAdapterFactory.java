/*
 * Supplies BluetoothAdapter by getting a BluetoothManager from managerProvider and calling
 * BluetoothModule.provideAdapter, which returns manager.getAdapter(). When the platform reports no
 * adapter, get throws NullPointerException from checkNotNull instead of passing null on to
 * BleDeviceFactory-style consumers.
 */
package com.evtera.di.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final BluetoothModule module;

  private final Provider<BluetoothManager> managerProvider;

  public BluetoothAdapterFactory(
      BluetoothModule module, Provider<BluetoothManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public BluetoothAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static BluetoothAdapterFactory create(
      BluetoothModule module, Provider<BluetoothManager> managerProvider) {
    return new BluetoothAdapterFactory(module, managerProvider);
  }
}

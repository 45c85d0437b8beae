package com.evtera.di.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

public final class BluetoothAdapterFactory implements a.a.b_2<BluetoothAdapter> {
  private final BluetoothModule module;

  private final javax.a.a_2<BluetoothManager> managerProvider;

  public BluetoothAdapterFactory(
      BluetoothModule module, javax.a.a_2<BluetoothManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  /**
   * The manager provider is read on each call, so the adapter comes from whatever BluetoothManager
   * it returns then.
   */
  public BluetoothAdapter get() {
    return a.a.c_2.a(
        module.provideAdapter(managerProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static BluetoothAdapterFactory create(
      BluetoothModule module, javax.a.a_2<BluetoothManager> managerProvider) {
    return new BluetoothAdapterFactory(module, managerProvider);
  }
}

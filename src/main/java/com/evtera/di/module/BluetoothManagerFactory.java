package com.evtera.di.module;

import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothManagerFactory implements a.a.b_2<BluetoothManager> {
  private final BluetoothModule module;

  private final javax.a.a_2<Context> contextProvider;

  public BluetoothManagerFactory(BluetoothModule module, javax.a.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the context provider on each call and asks the result for the Bluetooth system service,
   * cast to BluetoothManager.
   */
  public BluetoothManager get() {
    return a.a.c_2.a(
        module.provideManager(contextProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static BluetoothManagerFactory create(
      BluetoothModule module, javax.a.a_2<Context> contextProvider) {
    return new BluetoothManagerFactory(module, contextProvider);
  }
}

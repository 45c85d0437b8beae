package com.evtera.di.module;

import android.bluetooth.BluetoothAdapter;
import com.evtera.bluetooth.scan2.Scanner;

public final class BleDeviceFactory implements a.a.b_2<Scanner> {
  private final BluetoothModule module;

  private final javax.a.a_2<BluetoothAdapter> adapterProvider;

  public BleDeviceFactory(BluetoothModule module, javax.a.a_2<BluetoothAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  /**
   * The scanner type is chosen per call from the SDK level. It uses the adapter the provider
   * returns at that moment.
   */
  public Scanner get() {
    return a.a.c_2.a(
        module.provideBleAdapter(adapterProvider.b()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static BleDeviceFactory create(
      BluetoothModule module, javax.a.a_2<BluetoothAdapter> adapterProvider) {
    return new BleDeviceFactory(module, adapterProvider);
  }
}

/*
 * Supplies the Bluetooth LE Scanner. get fetches a BluetoothAdapter from adapterProvider and hands
 * it to BluetoothModule.provideBleAdapter, which chooses the scanner class from the SDK level.
 * Each call builds a new scanner around whatever adapter the provider returns.
 */
package com.evtera.di.module;

import android.bluetooth.BluetoothAdapter;
import com.evtera.bluetooth.scan.Scanner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BleDeviceFactory implements Factory<Scanner> {
  private final BluetoothModule module;

  private final Provider<BluetoothAdapter> adapterProvider;

  public BleDeviceFactory(BluetoothModule module, Provider<BluetoothAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  public Scanner get() {
    return Preconditions.checkNotNull(
        module.provideBleAdapter(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as get, typed as Object.
   */
  public Object b() {
    return get();
  }

  public static BleDeviceFactory create(
      BluetoothModule module, Provider<BluetoothAdapter> adapterProvider) {
    return new BleDeviceFactory(module, adapterProvider);
  }
}

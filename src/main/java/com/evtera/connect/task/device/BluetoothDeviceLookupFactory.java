/*
 * Dagger Factory for BluetoothDeviceLookup: get() asks the provider for a BluetoothAdapter on each
 * call and wraps it in a new lookup, so this factory never reuses an instance itself.
 */
package com.evtera.connect.task.device;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BluetoothDeviceLookupFactory implements Factory<BluetoothDeviceLookup> {
  private final Provider<BluetoothAdapter> adapterProvider;

  public BluetoothDeviceLookupFactory(Provider<BluetoothAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BluetoothDeviceLookup get() {
    return new BluetoothDeviceLookup(adapterProvider.get());
  }

  public static BluetoothDeviceLookupFactory create(Provider<BluetoothAdapter> adapterProvider) {
    return new BluetoothDeviceLookupFactory(adapterProvider);
  }
}

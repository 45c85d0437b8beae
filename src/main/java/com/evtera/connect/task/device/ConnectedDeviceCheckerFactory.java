/*
 * Dagger Factory for ConnectedDeviceChecker: every get() fetches a BluetoothManager from the
 * provider and builds a fresh checker around it, and create() is a static shorthand for the
 * constructor.
 */
package com.evtera.connect.task.device;

import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectedDeviceCheckerFactory implements Factory<ConnectedDeviceChecker> {
  private final Provider<BluetoothManager> managerProvider;

  public ConnectedDeviceCheckerFactory(Provider<BluetoothManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ConnectedDeviceChecker get() {
    return new ConnectedDeviceChecker(managerProvider.get());
  }

  public static ConnectedDeviceCheckerFactory create(Provider<BluetoothManager> managerProvider) {
    return new ConnectedDeviceCheckerFactory(managerProvider);
  }
}

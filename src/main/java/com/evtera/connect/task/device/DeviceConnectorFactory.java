/*
 * Dagger Factory that assembles a DeviceConnector from seven providers. Nothing is resolved when
 * the factory is built; each get() asks every provider for its dependency at that moment. The
 * dependencies go to the constructor in its declared order, so every call returns a new connector.
 */
package com.evtera.connect.task.device;

import android.bluetooth.BluetoothAdapter;

import com.evtera.ble.GattClient;
import com.evtera.connect.bluetooth.BleAdapter;
import com.evtera.connect.task.ReadValueTask;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceConnectorFactory implements Factory<DeviceConnector> {
  /**
   * One provider for each DeviceConnector constructor parameter; whether two connectors share a
   * dependency is decided by each provider's scope, not here.
   */
  private final Provider<BluetoothAdapter> adapterProvider;

  private final Provider<BleAdapter> bleAdapterProvider;

  private final Provider<GattClient> clientProvider;

  /**
   * The DisconnectAction and the ConnectedDeviceChecker come from separate providers. The
   * connector's checker may or may not be the same object as the one inside its DisconnectAction,
   * depending on how the checker is scoped.
   */
  private final Provider<DisconnectAction> disconnectActionProvider;

  private final Provider<ConnectedDeviceChecker> checkerProvider;

  private final Provider<ReadValueTask> readTaskProvider;

  private final Provider<BluetoothDeviceLookup> lookupProvider;

  public DeviceConnectorFactory(Provider<BluetoothAdapter> adapterProvider,
                                Provider<BleAdapter> bleAdapterProvider,
                                Provider<GattClient> clientProvider,
                                Provider<DisconnectAction> disconnectActionProvider,
                                Provider<ConnectedDeviceChecker> checkerProvider,
                                Provider<ReadValueTask> readTaskProvider,
                                Provider<BluetoothDeviceLookup> lookupProvider) {
    this.adapterProvider = adapterProvider;
    this.bleAdapterProvider = bleAdapterProvider;
    this.clientProvider = clientProvider;
    this.disconnectActionProvider = disconnectActionProvider;
    this.checkerProvider = checkerProvider;
    this.readTaskProvider = readTaskProvider;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public DeviceConnector get() {
    // The seven dependency types are all distinct, so a reordered argument list would not compile.
    // A provider that throws makes get() fail before any connector exists.
    return new DeviceConnector(
            adapterProvider.get(),
            bleAdapterProvider.get(),
            clientProvider.get(),
            disconnectActionProvider.get(),
            checkerProvider.get(),
            readTaskProvider.get(),
            lookupProvider.get());
  }

  public static DeviceConnectorFactory create(Provider<BluetoothAdapter> adapterProvider,
                                              Provider<BleAdapter> bleAdapterProvider,
                                              Provider<GattClient> clientProvider,
                                              Provider<DisconnectAction> disconnectActionProvider,
                                              Provider<ConnectedDeviceChecker> checkerProvider,
                                              Provider<ReadValueTask> readTaskProvider,
                                              Provider<BluetoothDeviceLookup> lookupProvider) {
    // Static shorthand that forwards the same seven providers unchanged to the constructor.
    return new DeviceConnectorFactory(
            adapterProvider,
            bleAdapterProvider,
            clientProvider,
            disconnectActionProvider,
            checkerProvider,
            readTaskProvider,
            lookupProvider);
  }
}

/*
 * Builds the Bluetooth objects as a chain: a Context yields the BluetoothManager, the manager
 * yields the adapter, and the adapter feeds the Scanner. GattClient is built separately from a
 * Context, a ConnectedDeviceChecker and a UserRepository. The module holds no state, and each
 * method makes or fetches its object on every call.
 */
package com.evtera.di.module;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.scan.LeScanner;
import com.evtera.bluetooth.scan.LollipopScanner;
import com.evtera.bluetooth.scan.Scanner;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.repository.local.UserRepository;

public class BluetoothModule {

    public BluetoothAdapter provideAdapter(BluetoothManager manager) {
        return manager.getAdapter();
    }

    public BluetoothManager provideManager(Context context) {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public GattClient provideService(Context context, ConnectedDeviceChecker deviceChecker, UserRepository repository) {
        return new GattClient(context, deviceChecker, repository);
    }

    public Scanner provideBleAdapter(BluetoothAdapter bluetoothAdapter) {
        // The scanner class depends only on this value. For example, SDK_INT 19 gives LeScanner,
        // while 21 or higher gives LollipopScanner.
        final int version = Build.VERSION.SDK_INT;
        return version < 21 ? new LeScanner(bluetoothAdapter) : new LollipopScanner(bluetoothAdapter);
    }

}

/*
 * Answers connection questions by asking the BluetoothManager for its current list of
 * GATT-connected devices on every call; nothing is cached between calls.
 */
package com.evtera.connect.task.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import com.evtera.ui.model.EvteRaDevice;
import com.evtera.logging.AppLogger;

import java.util.List;

public class ConnectedDeviceChecker {
    private final BluetoothManager bluetoothManager;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public ConnectedDeviceChecker(BluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    /**
     * True when any GATT device at all is connected, not only a particular EvteRaDevice.
     */
    public Boolean hasConnectedDevices() {
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        return !connectedDevices.isEmpty();
    }

    public Boolean isDeviceConnected(EvteRaDevice evteRaDevice) {
        log.debug("device mac" + evteRaDevice.getNormalizedMacAddress());
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);

        for (BluetoothDevice bluetoothDevice : connectedDevices) {
            // Matches by exact, case-sensitive string equality against the normalized MAC address,
            // so the same address in a different letter case does not match. Devices that report a
            // null address are skipped.
            if (bluetoothDevice.getAddress() == null || !bluetoothDevice.getAddress().equals(evteRaDevice.getNormalizedMacAddress())) {
                continue;
            }
            log.debug("connected");
            return true;
        }
        return false;
    }
}

/*
 * Immutable outcome of one GATT operation: the gatt connection, an integer code GattManager chose
 * from the callback's success or error pair, and the characteristic, which is null for service
 * discovery.
 */
package com.evtera.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class GattResult {

    protected final BluetoothGatt gatt;
    protected final BluetoothGattCharacteristic characteristic;

    private final int status;

    public GattResult(BluetoothGatt gatt, int status, BluetoothGattCharacteristic characteristic) {

        this.status = status;
        this.gatt = gatt;
        this.characteristic = characteristic;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads the device from the stored gatt on each call, so gatt must be non-null here.
     */
    public BluetoothDevice getDevice() {
        return gatt.getDevice();
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }
}

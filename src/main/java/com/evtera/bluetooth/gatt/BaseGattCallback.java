/*
 * Funnels three GATT client callbacks into one abstract handler, tagging each with a label and a
 * pair of numeric codes, one for success and one for error, so the subclass picks a code from the
 * status. Also declares a small interface the subclass calls to tear a connection down.
 */
package com.evtera.bluetooth.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BaseGattCallback extends BluetoothGattCallback {

    protected abstract void handleEvent(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status, String message, int successEvent, int errorEvent);

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Service discovery has no characteristic, so handleEvent receives null here.
        handleEvent(gatt, null, status, "onServicesDiscovered:", 1, 2);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        handleEvent(gatt, characteristic, status, "onCharacteristicWrite:", 3, 4);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        handleEvent(gatt, characteristic, status, "onCharacteristicRead:", 8, 9);
    }

    public interface Disconnector {
        void disconnect();
    }

}

/*
 * Immutable record of one scan hit: device, signal strength and raw advertisement bytes, which
 * LollipopScanner sets to an empty array when a result carries no scan record.
 */
package com.evtera.bluetooth.model;

import android.bluetooth.BluetoothDevice;

public class ScanInfo {

    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] recordBytes;

    public ScanInfo(BluetoothDevice device, int rssi, byte[] recordBytes) {
        this.device = device;
        this.rssi = rssi;
        this.recordBytes = recordBytes;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Prints device name, address and rssi, leaving the record bytes out.
     */
    @Override
    public String toString() {
        return "ScanInfo{" +
                "bluetoothDevice={" +
                "name='" + device.getName() + '\'' +
                "address='" + device.getAddress() + '\'' +
                '}' +
                ", rssi=" + rssi +
                '}';
    }
}

/*
 * Wraps one ConnectionState, fixed at construction and read back by getDevice; the constructor
 * calls toString on it first, so a null argument throws there.
 */
package com.evtera.bluetooth;

import com.evtera.bluetooth.model.ConnectionState;
import com.evtera.logging.AppLogger;

public class BluetoothConnection {
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    private final ConnectionState device;

    public BluetoothConnection(ConnectionState device) {
        logger.debug(device.toString());
        this.device = device;
    }

    public ConnectionState getDevice() {
        return device;
    }
}

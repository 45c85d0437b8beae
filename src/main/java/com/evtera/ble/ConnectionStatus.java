/*
 * Named states a device connection can be in, including error outcomes.
 */
package com.evtera.ble;

public enum ConnectionStatus {
    CONNECTED, DISCONNECTED, CONNECTING, CONNECTION_ERROR, CONNECTION_BUSY, CONNECTION_TIMEOUT
}

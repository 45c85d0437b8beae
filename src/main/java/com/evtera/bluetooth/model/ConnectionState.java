/*
 * Immutable pair of a connection status and the device it concerns. The device may be null, as
 * GattManager passes when reporting a disconnect, and toString labels the status field
 * connectionState.
 */
package com.evtera.bluetooth.model;

import com.evtera.ui.model.EvteRaDevice;

public class ConnectionState {

  private final com.evtera.ble.ConnectionStatus state;
  private final EvteRaDevice device;

  public ConnectionState(
      com.evtera.ble.ConnectionStatus state,
      EvteRaDevice device) {
    this.state = state;
    this.device = device;
  }

  public com.evtera.ble.ConnectionStatus getState() {
    return state;
  }

  public EvteRaDevice getDevice() {
    return device;
  }

  @Override
  public String toString() {
    return "ConnectionState{" +
        "connectionState=" + state +
        ", device=" + device +
        '}';
  }
}

package com.evtera.bluetooth.model;

import com.evtera.ui.model.Device;

/**
 * Pairs a connection state with its device. The device may be null, because GattManager posts
 * disconnect states without one.
 */
public class ConnectionState {

  private final com.evtera.bluetooth.ConnectionState state;
  private final Device device;

  public ConnectionState(
      com.evtera.bluetooth.ConnectionState state,
      Device device) {
    this.state = state;
    this.device = device;
  }

  public com.evtera.bluetooth.ConnectionState getState() {
    return state;
  }

  public Device getDevice() {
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

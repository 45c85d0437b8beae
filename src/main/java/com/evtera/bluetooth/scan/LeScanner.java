/*
 * Scanner backed by the adapter's legacy startLeScan and stopLeScan calls, whose callback feeds
 * emitResult directly. flushAndRestart is empty, so a repeat subscription only extends the
 * timeout.
 */
package com.evtera.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;

public class LeScanner extends BaseScanner {

  private final BluetoothAdapter.LeScanCallback callback = this::emitResult;

  private final BluetoothAdapter adapter;

  public LeScanner(final BluetoothAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void stop() {
    adapter.stopLeScan(callback);
    super.stop();
  }

  @Override
  protected void flushAndRestart() {

  }

  @Override
  protected void startScan() {
    adapter.startLeScan(callback);
  }
}

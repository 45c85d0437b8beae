/*
 * Scanner backed by BluetoothLeScanner with low-latency settings and no filters. Stop, start and
 * flush each fetch the scanner from the adapter anew and skip the call when it is null, as happens
 * while Bluetooth is off. Single results go to emitResult; batch results are only logged.
 */
package com.evtera.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.evtera.logging.AppLogger;

import java.util.List;

public class LollipopScanner extends BaseScanner {

  private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);
  private final BluetoothAdapter adapter;

  public LollipopScanner(final BluetoothAdapter adapter) {
    this.adapter = adapter;
  }

  private final ScanSettings settings = new ScanSettings.Builder()
      .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
      .build();


  private final ScanCallback callback = new ScanCallback() {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      final ScanRecord scanRecord = result.getScanRecord();
      final byte[] record;
      // A missing scan record becomes an empty array, so ScanInfo never receives null bytes from
      // this path.
      if (scanRecord == null) {
        record = new byte[0];
      } else {
        record = scanRecord.getBytes();
      }
      emitResult(result.getDevice(), result.getRssi(), record);
    }

    @Override
    public void onBatchScanResults(final List<ScanResult> results) {
      // Batch results are not passed to emitResult, so they never reach the stream.
      super.onBatchScanResults(results);
      log.debug("found: " + results);
    }
  };

  private BluetoothLeScanner getScanner() {
    return adapter.getBluetoothLeScanner();
  }

  @Override
  public void stop() {
    final BluetoothLeScanner scanner = getScanner();
    if (scanner != null) {
      scanner.stopScan(callback);
    }
    super.stop();
  }

  @Override
  protected void flushAndRestart() {
    final BluetoothLeScanner scanner = getScanner();
    if (scanner != null) {
      // Delivers batched results to the callback, then starts scanning again on the same callback;
      // skipped entirely when the scanner is null.
      scanner.flushPendingScanResults(callback);
      startScan();
    }
  }

  @Override
  protected void startScan() {
    final BluetoothLeScanner scanner = getScanner();
    if (scanner != null) {
      // A null filter list reports every advertising device; name filtering happens later in the
      // stream.
      scanner.startScan(null, settings, callback);
    }
  }
}

package com.evtera.bluetooth.scan2;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.bluetooth.rx.ScanFilter;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionMessageException;

import io.b.i.a_2;
import io.b.n;

public abstract class BaseScanner implements Scanner {

  private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

  private final Handler handler = new Handler();
  /**
   * Replaced on each scan() call. emitResult always writes to the current instance.
   */
  private a_2<ScanInfo> results = a_2.i();
  /**
   * True while a platform scan runs, so a new subscription reuses that scan instead of starting a
   * second one.
   */
  private boolean started = false;
  private final Runnable stopRunnable = this::onScanTimeout;

  protected abstract void flushAndRestart();

  protected abstract void startScan();

  private static String addressOf(ScanInfo scanInfo) throws Exception {
    return scanInfo.getDevice().getAddress();
  }

  /**
   * A running scan is flushed and restarted rather than started twice. Either way, the 30 000 ms
   * timeout is rearmed from this moment.
   */
  private void onScanSubscribed(io.b.b.b_2 s) throws Exception {
    if (started) {
      handler.removeCallbacks(stopRunnable);
      log.debug("continue previous scan");
      flushAndRestart();
    } else {
      started = true;
      log.debug("new scan");
      startScan();
    }
    handler.postDelayed(stopRunnable, 30 * 1000);
  }

  /**
   * Ends the stream with an error unless it has already ended, then stops the platform scan.
   */
  private void onScanTimeout() {
    if (results.l() || results.k()) {
      // already terminated, nothing to signal
    } else {
      results.a(new ConnectionMessageException("scanning stopped"));
    }
    stop();
  }

  @Override
  public n<ScanInfo> scan() {
    // The previous stream is stopped before being replaced.
    if (!results.l()) {
      stop();
    }
    results = a_2.i();

    return results
        .b(BaseScanner::addressOf)
        .a(new ScanFilter())
        .b((io.b.d.f<io.b.b.b_2>) s -> onScanSubscribed(s));
  }


  protected void emitResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
    if (results.j()) {
      results.a_(new ScanInfo(device, rssi, scanRecord));
    }
  }

  @Override
  public void stop() {
    // Cleared first, so the next subscription starts a fresh platform scan.
    started = false;
    handler.removeCallbacks(stopRunnable);
    if (results.l() || results.k()) {
      log.verbose("stopScan");
    } else {
      results.o_();
      log.debug("stopScan");
    }
  }
}

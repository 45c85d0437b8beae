/*
 * Turns platform scan callbacks into an Observable of ScanInfo, deduplicated by device address and
 * filtered to named devices. scan() replaces the subject; subscribing starts the platform scan, or
 * restarts it if one runs, and arms a 30-second timeout that ends the stream with an error.
 * Subclasses supply startScan and flushAndRestart and push results through emitResult, while stop
 * completes the stream.
 */
package com.evtera.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.bluetooth.rx.ScanFilter;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionMessageException;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public abstract class BaseScanner implements Scanner {

  private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

  private final Handler handler = new Handler();
  private PublishSubject<ScanInfo> results = PublishSubject.create();
  /**
   * True from the first subscription until stop; decides whether a subscription starts or restarts
   * the scan.
   */
  private boolean started = false;
  /**
   * One Runnable instance so removeCallbacks cancels exactly the posted timeout.
   */
  private final Runnable stopRunnable = this::onScanTimeout;

  protected abstract void flushAndRestart();

  protected abstract void startScan();

  private static String addressOf(ScanInfo scanInfo) throws Exception {
    return scanInfo.getDevice().getAddress();
  }

  private void onScanSubscribed(Disposable s) throws Exception {
    // A later subscription cancels the old timeout, and the timeout is re-armed below.
    if (started) {
      handler.removeCallbacks(stopRunnable);
      log.debug("continue previous scan");
      flushAndRestart();
    } else {
      started = true;
      log.debug("new scan");
      startScan();
    }
    // 30 * 1000 ms; subscribing at t=0 and again at t=20 s moves the stop to t=50 s.
    handler.postDelayed(stopRunnable, 30 * 1000);
  }

  /**
   * Errors the stream only if it is still open; stop then finds it terminated and skips
   * onComplete.
   */
  private void onScanTimeout() {
    if (results.hasComplete() || results.hasThrowable()) {
      // already terminated, nothing to signal
    } else {
      results.onError(new ConnectionMessageException("scanning stopped"));
    }
    stop();
  }

  @Override
  public Observable<ScanInfo> scan() {
    // stop completes the old subject before it is replaced, so earlier subscribers receive
    // onComplete.
    if (!results.hasComplete()) {
      stop();
    }
    results = PublishSubject.create();

    // distinct keys on address, so each device is emitted once per subscription even when seen
    // again with a different rssi.
    return results
        .distinct(BaseScanner::addressOf)
        .filter(new ScanFilter())
        .doOnSubscribe((Consumer<Disposable>) s -> onScanSubscribed(s));
  }


  protected void emitResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
    // Results arriving with no subscriber are dropped, not buffered.
    if (results.hasObservers()) {
      results.onNext(new ScanInfo(device, rssi, scanRecord));
    }
  }

  @Override
  public void stop() {
    started = false;
    handler.removeCallbacks(stopRunnable);
    if (results.hasComplete() || results.hasThrowable()) {
      log.verbose("stopScan");
    } else {
      results.onComplete();
      log.debug("stopScan");
    }
  }
}

/*
 * Passes only scan results whose device reports a non-empty name, serving as the filter step in
 * BaseScanner's scan stream. Named devices are logged at debug, unnamed ones at verbose.
 */
package com.evtera.bluetooth.rx;

import android.text.TextUtils;

import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.logging.AppLogger;

import io.reactivex.functions.Predicate;

public class ScanFilter implements Predicate {

  private static final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, ScanFilter.class);

  public boolean hasDeviceName(ScanInfo scanInfo) {
    final boolean hasName = !TextUtils.isEmpty(scanInfo.getDevice().getName());

    if (hasName) {
      log.debug("found: " + scanInfo);
    } else {
      log.verbose("found: " + scanInfo);
    }
    return hasName;
  }

  @Override
  public boolean test(Object scanInfo) throws Exception {
    return hasDeviceName((ScanInfo) scanInfo);
  }
}

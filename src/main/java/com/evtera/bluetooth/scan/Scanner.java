package com.evtera.bluetooth.scan;

import com.evtera.bluetooth.model.ScanInfo;

import io.reactivex.Observable;

/**
 * Implementations end a scan themselves after a timeout, so a caller need not call stop().
 */
public interface Scanner {

  /**
   * Start new rx scan.<br>
   * Scan will be stopped internally, so observer should be ready to receive scan stop.<br>
   * <b>Note:</b> if scanning already started continue with that scanner
   *
   * @return stream of scan results as {@link ScanInfo}
   */
  Observable<ScanInfo> scan();


  /**
   * Manually call stopping of scanning.
   */
  void stop();
}

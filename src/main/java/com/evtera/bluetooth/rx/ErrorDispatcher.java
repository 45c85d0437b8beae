package com.evtera.bluetooth.rx;

import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;

import io.b.i.b_2;

public class ErrorDispatcher {

  private static final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, ErrorDispatcher.class);

  /**
   * Synchronized, so concurrent failures are handled one at a time. A null entry is only logged,
   * and an exception thrown while signalling is logged, never rethrown.
   */
  public static synchronized void dispatchError(Throwable throwable, b_2<GattResult> subject) {
    try {
      if (subject == null) {
        log.debug(throwable, "subject null (disconnect)");
      } else if (subject.g()) {
        if (subject.f()) {
          log.debug("subject already submitted error");
        } else {
          log.debug("subject error with Observers is true");
          subject.a(throwable);
        }
      } else {
        if (subject.f()) {
          log.error(throwable, "subject not observer for exceptions");
        } else {
          log.debug("subject error with Observers is false");
          subject.a(throwable);
        }
      }
    } catch (Exception e) {
      log.error(e);
    }
  }
}

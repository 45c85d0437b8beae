/*
 * Delivers a throwable to a pending result subject under a class-wide lock, and logs the outcome
 * instead of throwing. GattManager reaches it through ResultQueue's failNext and failAll.
 */
package com.evtera.bluetooth.rx;

import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;

import io.reactivex.subjects.SingleSubject;

public class ErrorDispatcher {

  private static final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, ErrorDispatcher.class);

  /**
   * A null subject is only logged. A subject already holding an error is not signalled again,
   * logged at debug with observers and at error without. Otherwise onError is called whether or
   * not anyone observes.
   */
  public static synchronized void dispatchError(Throwable throwable, SingleSubject<GattResult> subject) {
    try {
      if (subject == null) {
        log.debug(throwable, "subject null (disconnect)");
      } else if (subject.hasObservers()) {
        if (subject.hasThrowable()) {
          log.debug("subject already submitted error");
        } else {
          log.debug("subject error with Observers is true");
          subject.onError(throwable);
        }
      } else {
        if (subject.hasThrowable()) {
          log.error(throwable, "subject not observer for exceptions");
        } else {
          log.debug("subject error with Observers is false");
          subject.onError(throwable);
        }
      }
    } catch (Exception e) {
      log.error(e);
    }
  }

  /**
   * Same as dispatchError, under the name GattClient calls.
   */
  public static void dispatch(Throwable throwable, SingleSubject<GattResult> subject) {
    dispatchError(throwable, subject);
  }
}

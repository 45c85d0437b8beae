/*
 * Holds subjects awaiting a GATT result in FIFO order on a thread-safe queue, with helpers that
 * fail them through ErrorDispatcher.
 */
package com.evtera.bluetooth.gatt;

import com.evtera.bluetooth.model.GattResult;
import com.evtera.bluetooth.rx.ErrorDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.subjects.SingleSubject;

public class ResultQueue extends ConcurrentLinkedQueue<SingleSubject<GattResult>> {

  /**
   * Passes null when the queue is empty; ErrorDispatcher only logs that case.
   */
  public void failNext(final Throwable throwable) {
    ErrorDispatcher.dispatchError(throwable, poll());
  }

  /**
   * Drains until poll returns null, failing each subject with the same throwable.
   */
  public void failAll(final Throwable throwable) {
    while (true) {
      final SingleSubject<GattResult> subject = poll();
      if (subject == null) {
        break;
      }
      ErrorDispatcher.dispatchError(throwable, subject);
    }
  }
}

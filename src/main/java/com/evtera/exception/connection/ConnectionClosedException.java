/*
 * Unchecked AppException that can carry an optional message but never a cause.
 */
package com.evtera.exception.connection;

import com.evtera.exception.AppException;

public class ConnectionClosedException extends AppException {
  public ConnectionClosedException() {
    super();
  }

  public ConnectionClosedException(String message) {
    super(message);
  }
}

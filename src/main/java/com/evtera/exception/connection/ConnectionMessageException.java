/*
 * Unchecked AppException that can carry an optional message but never a cause.
 */
package com.evtera.exception.connection;

import com.evtera.exception.AppException;

public class ConnectionMessageException extends AppException {
  public ConnectionMessageException() {
    super();
  }

  public ConnectionMessageException(String message) {
    super(message);
  }
}

/*
 * Unchecked AppException built only around a cause, whose toString becomes its message.
 */
package com.evtera.exception.connection;

import com.evtera.exception.AppException;

public class ConnectionFailureException extends AppException {

  public ConnectionFailureException(Throwable cause) {
    super(cause);
  }
}

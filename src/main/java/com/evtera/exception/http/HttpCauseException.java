/*
 * Unchecked AppException that is always built with both a message and a cause.
 */
package com.evtera.exception.http;

import com.evtera.exception.AppException;

public class HttpCauseException extends AppException {

  public HttpCauseException(String message, Throwable cause) {
    super(message, cause);
  }
}

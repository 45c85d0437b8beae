/*
 * Unchecked AppException that always carries a caller-supplied message and no cause.
 */
package com.evtera.exception.http;

import com.evtera.exception.AppException;

public class HttpMessageException extends AppException {
  public HttpMessageException(String message) {
    super(message);
  }
}

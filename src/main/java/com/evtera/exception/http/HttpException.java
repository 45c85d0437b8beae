/*
 * Unchecked AppException created either empty or wrapping a cause.
 */
package com.evtera.exception.http;

import com.evtera.exception.AppException;

public class HttpException extends AppException {

  public HttpException() {}

  public HttpException(Throwable cause) {
    super(cause);
  }
}

/*
 * Unchecked base exception for the app's error types; every constructor just forwards to
 * RuntimeException.
 */
package com.evtera.exception;

public abstract class AppException extends RuntimeException {
  public AppException() {}

  public AppException(String message) {
    super(message);
  }

  public AppException(String message, Throwable cause) {
    super(message, cause);
  }

  public AppException(Throwable cause) {
    super(cause);
  }
}

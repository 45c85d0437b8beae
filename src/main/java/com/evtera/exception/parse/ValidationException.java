package com.evtera.exception.parse;

import com.evtera.exception.AppException;

public class ValidationException extends AppException {

  /**
   * Carries only a message; there is no cause constructor.
   */
  public ValidationException(String message) {
    super(message);
  }
}

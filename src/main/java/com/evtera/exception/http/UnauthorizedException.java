package com.evtera.exception.http;

import com.evtera.exception.AppException;

/**
 * Has only the implicit no-arg constructor: no message, no cause.
 */
public class UnauthorizedException extends AppException {
  // will emitted when api returns 401 status
}

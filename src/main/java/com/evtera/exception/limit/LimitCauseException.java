/*
 * Unchecked AppException built only from a cause, whose toString becomes its message.
 */
package com.evtera.exception.limit;

import com.evtera.exception.AppException;

public class LimitCauseException extends AppException {

  public LimitCauseException(Throwable cause) {
    super(cause);
  }
}

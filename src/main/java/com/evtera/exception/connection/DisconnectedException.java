/*
 * Unchecked AppException whose message embeds an integer status; for example, 3 gives
 * "disconnected with status 3".
 */
package com.evtera.exception.connection;

import com.evtera.exception.AppException;

public class DisconnectedException extends AppException {
  public DisconnectedException(int status) {
    super("disconnected with status " + status);
  }
}

/*
 * Unchecked AppException with no message, cause or state; only its type matters.
 */
package com.evtera.exception.connection;

import com.evtera.exception.AppException;

public class ConnectionException extends AppException {
}

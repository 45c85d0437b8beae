/*
 * Unchecked AppException with no message, cause or state; only its type matters.
 */
package com.evtera.exception.data;

import com.evtera.exception.AppException;

public class DataException extends AppException {
}

/*
 * Unchecked AppException with no message, cause or state of its own.
 */
package com.evtera.exception.http;

import com.evtera.exception.AppException;

public class HttpResponseException extends AppException {
}

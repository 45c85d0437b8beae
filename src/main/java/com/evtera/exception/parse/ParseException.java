package com.evtera.exception.parse;

import com.evtera.exception.AppException;

/**
 * Unchecked, unlike java.text.ParseException, so imports must pick the right one.
 */
public class ParseException extends AppException {

  public ParseException(String message) {
    super(message);
  }
}

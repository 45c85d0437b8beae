/*
 * Unchecked exception whose message reports a maximum number of openings, a time window in minutes
 * and the current count; it stores nothing else.
 */
package com.evtera.exception.limit;

import com.evtera.exception.AppException;

public class MaxOpeningsException extends AppException {

  public MaxOpeningsException(double maxOpenings, int currentOpenings, double minutes) {
    super("Max openings count is " + maxOpenings + " in "
        + minutes + " minutes.  Openings: " + currentOpenings);
  }
}

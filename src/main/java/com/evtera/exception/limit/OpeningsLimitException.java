/*
 * Unchecked exception carrying the minimum, maximum and current openings counts, both stored in
 * fields and formatted into its message.
 */
package com.evtera.exception.limit;

import com.evtera.exception.AppException;

/**
 * Exception that indicates limit of openings is reached.
 */
public class OpeningsLimitException extends AppException {
  private final int minOpenings;
  private final int maxOpenings;
  private final int currentOpenings;


  public OpeningsLimitException(int minOpenings, int maxOpenings, int currentOpenings) {
    // The message lists max first, then min, then current; for example, (1, 5, 0) gives "Max
    // openings: 5 min openings: 1 current openings: 0".
    super("Max openings: " + maxOpenings + " min openings: " + minOpenings +
        " current openings: " + currentOpenings);

    this.minOpenings = minOpenings;
    this.maxOpenings = maxOpenings;
    this.currentOpenings = currentOpenings;
  }


  public int getMinOpenings() {
    return minOpenings;
  }

  public int getCurrentOpenings() {
    return currentOpenings;
  }
}

package com.evtera.exception.limit;

/**
 * Limit exception of no openings left.
 * {@link #getCurrentOpenings()} is always 0 in this case.
 */
public class NoOpeningsException extends OpeningsLimitException {
  /**
   * Example: (1, 5) gives "Max openings: 5 min openings: 1 current openings: 0".
   */
  public NoOpeningsException(int minOpenings, int maxOpenings) {
    super(minOpenings, maxOpenings, 0);
  }
}

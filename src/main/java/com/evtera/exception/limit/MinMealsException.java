/*
 * Unchecked exception that keeps a minimum meals count both in its message and for reading through
 * getMinMeals.
 */
package com.evtera.exception.limit;

import com.evtera.exception.AppException;

public class MinMealsException extends AppException {
  private final int minMeals;

  public MinMealsException(int minMeals) {
    super("min meals count is " + minMeals);
    this.minMeals = minMeals;
  }

  public int getMinMeals() {
    return minMeals;
  }
}

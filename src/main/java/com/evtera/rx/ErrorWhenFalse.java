package com.evtera.rx;

import io.b.d.g;

public final class ErrorWhenFalse {

  public static g<Boolean, io.b.d_2> errorWhenFalse(Exception error) {
    // A null flag throws NullPointerException on unboxing.
    return flag -> completeOrError(error, flag);
  }

  private static io.b.d_2 completeOrError(Exception error, Boolean flag) throws Exception {
    return flag ? io.b.b_2.a() : io.b.b_2.a(error);
  }

  /**
   * Throws the same error instance every time it is called with false.
   */
  public static void throwIfFalse(Exception error, boolean flag) throws Exception {
    if (!flag) {
      throw error;
    }
  }
}

package com.evtera.rx;

import io.b.d.g;

public final class ErrorWhenTrue {

  public static g<Boolean, io.b.d_2> errorWhenTrue(Exception error) {
    // A null flag throws NullPointerException on unboxing.
    return flag -> errorOrComplete(error, flag);
  }

  private static io.b.d_2 errorOrComplete(Exception error, Boolean flag) throws Exception {
    return flag ? io.b.b_2.a(error) : io.b.b_2.a();
  }

  /**
   * Throws the same error instance every time it is called with true.
   */
  public static void throwIfTrue(Exception error, boolean flag) throws Exception {
    if (flag) {
      throw error;
    }
  }
}

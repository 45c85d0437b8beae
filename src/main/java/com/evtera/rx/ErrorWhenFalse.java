/*
 * Maps a boolean to completion or a fixed error: true completes, while false yields
 * Completable.error or throws the supplied exception. The same exception instance is used every
 * time.
 */
package com.evtera.rx;

import io.reactivex.functions.Function;

public final class ErrorWhenFalse {

  public static Function<Boolean, io.reactivex.CompletableSource> errorWhenFalse(Exception error) {
    return flag -> completeOrError(error, flag);
  }

  private static io.reactivex.CompletableSource completeOrError(Exception error, Boolean flag) throws Exception {
    return flag ? io.reactivex.Completable.complete() : io.reactivex.Completable.error(error);
  }

  public static void throwIfFalse(Exception error, boolean flag) throws Exception {
    if (!flag) {
      throw error;
    }
  }
}

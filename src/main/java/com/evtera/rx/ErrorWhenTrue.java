/*
 * Maps a boolean to an error or completion: true yields Completable.error or throws the supplied
 * exception, and false completes. The same exception instance is used every time.
 */
package com.evtera.rx;

import io.reactivex.functions.Function;

public final class ErrorWhenTrue {

  public static Function<Boolean, io.reactivex.CompletableSource> errorWhenTrue(Exception error) {
    return flag -> errorOrComplete(error, flag);
  }

  private static io.reactivex.CompletableSource errorOrComplete(Exception error, Boolean flag) throws Exception {
    return flag ? io.reactivex.Completable.error(error) : io.reactivex.Completable.complete();
  }

  public static void throwIfTrue(Exception error, boolean flag) throws Exception {
    if (flag) {
      throw error;
    }
  }
}

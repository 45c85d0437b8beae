/*
 * Sends every Completable event to two observers, always the first and then the second, and both
 * get the same Disposable. If the first throws, the second never sees that event.
 */
package com.evtera.rx;

public class CompositeObserver implements io.reactivex.CompletableObserver {

  private final io.reactivex.CompletableObserver first;
  private final io.reactivex.CompletableObserver second;

  public CompositeObserver(io.reactivex.CompletableObserver first, io.reactivex.CompletableObserver second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable d) {
    first.onSubscribe(d);
    second.onSubscribe(d);
  }

  @Override
  public void onError(Throwable e) {
    first.onError(e);
    second.onError(e);
  }

  @Override
  public void onComplete() {
    first.onComplete();
    second.onComplete();
  }
}

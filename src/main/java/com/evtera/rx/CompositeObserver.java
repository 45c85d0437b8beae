package com.evtera.rx;

/**
 * Each call goes to first, then second. If first throws, second is not called.
 */
public class CompositeObserver implements io.b.c_2 {

  private final io.b.c_2 first;
  private final io.b.c_2 second;

  public CompositeObserver(io.b.c_2 first, io.b.c_2 second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public void a(io.b.b.b_2 d) {
    first.a(d);
    second.a(d);
  }

  @Override
  public void a(Throwable e) {
    first.a(e);
    second.a(e);
  }

  @Override
  public void p_() {
    first.p_();
    second.p_();
  }
}

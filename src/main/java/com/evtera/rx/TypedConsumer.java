package com.evtera.rx;

import io.b.d.f;

public interface TypedConsumer<T> extends f<T> {

  /**
   * Redeclared without a throws clause, so calls through this type need not handle checked
   * exceptions.
   */
  @Override
  void accept(T typedObject);
}

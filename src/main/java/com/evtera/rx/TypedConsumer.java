/*
 * RxJava Consumer whose accept is redeclared without the checked Exception clause.
 */
package com.evtera.rx;

import io.reactivex.functions.Consumer;

public interface TypedConsumer<T> extends Consumer<T> {

  @Override
  void accept(T typedObject);
}

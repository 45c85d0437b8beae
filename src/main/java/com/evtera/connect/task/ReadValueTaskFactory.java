/*
 * Dagger Factory for ReadValueTask: each get() pulls a GattClient from the provider and builds a
 * new task, so whether tasks share a client depends on that provider's scope.
 */
package com.evtera.connect.task;

import com.evtera.ble.GattClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadValueTaskFactory implements Factory<ReadValueTask> {
  private final Provider<GattClient> clientProvider;

  public ReadValueTaskFactory(Provider<GattClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ReadValueTask get() {
    return new ReadValueTask(clientProvider.get());
  }

  public static ReadValueTaskFactory create(Provider<GattClient> clientProvider) {
    return new ReadValueTaskFactory(clientProvider);
  }
}

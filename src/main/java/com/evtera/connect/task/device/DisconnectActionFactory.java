/*
 * Dagger Factory for DisconnectAction: on every get() it draws a GattClient and a
 * ConnectedDeviceChecker from their providers and builds a new action. The checker is whatever the
 * provider supplies, so it is shared with other classes only if that provider is scoped.
 */
package com.evtera.connect.task.device;

import com.evtera.ble.GattClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DisconnectActionFactory implements Factory<DisconnectAction> {
  private final Provider<GattClient> clientProvider;

  private final Provider<ConnectedDeviceChecker> checkerProvider;

  public DisconnectActionFactory(Provider<GattClient> clientProvider,
                                 Provider<ConnectedDeviceChecker> checkerProvider) {
    this.clientProvider = clientProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public DisconnectAction get() {
    return new DisconnectAction(clientProvider.get(), checkerProvider.get());
  }

  public static DisconnectActionFactory create(Provider<GattClient> clientProvider,
                                               Provider<ConnectedDeviceChecker> checkerProvider) {
    return new DisconnectActionFactory(clientProvider, checkerProvider);
  }
}

/*
 * Dagger factory that builds a new MacAddressFixer from its four providers on every request, so no
 * repair state is shared between the instances it returns.
 */
package com.evtera.bluetooth.scan;

import com.evtera.connect.task.device.DeviceConnector;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.domain.interactor.device.ItemRefresher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MacAddressFixerFactory implements Factory<MacAddressFixer> {
  private final Provider<DisconnectAction> modeProvider;

  private final Provider<ConnectedDeviceChecker> policyProvider;

  private final Provider<DeviceConnector> repositoryProvider;

  private final Provider<ItemRefresher> finderProvider;

  public MacAddressFixerFactory(
      Provider<DisconnectAction> modeProvider,
      Provider<ConnectedDeviceChecker> policyProvider,
      Provider<DeviceConnector> repositoryProvider,
      Provider<ItemRefresher> finderProvider) {
    this.modeProvider = modeProvider;
    this.policyProvider = policyProvider;
    this.repositoryProvider = repositoryProvider;
    this.finderProvider = finderProvider;
  }

  public MacAddressFixer provide() {
    // Arguments follow MacAddressFixer's constructor order: disconnect action, connected-device
    // checker, device connector, then item refresher. Each provider is asked again on every call.
    return new MacAddressFixer(
        modeProvider.get(),
        policyProvider.get(),
        repositoryProvider.get(),
        finderProvider.get());
  }

  @Override
  public MacAddressFixer get() {
    // get delegates to provide, so both paths create a fresh instance.
    return provide();
  }

  public static MacAddressFixerFactory create(
      Provider<DisconnectAction> modeProvider,
      Provider<ConnectedDeviceChecker> policyProvider,
      Provider<DeviceConnector> repositoryProvider,
      Provider<ItemRefresher> finderProvider) {
    // Only stores the providers; no MacAddressFixer or dependency is created until get is called.
    return new MacAddressFixerFactory(modeProvider, policyProvider, repositoryProvider, finderProvider);
  }
}

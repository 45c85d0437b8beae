/*
 * Dagger factory that builds a new DeviceScanner from its three providers each time one is
 * requested.
 */
package com.evtera.bluetooth.scan;

import com.evtera.connect.bluetooth.BleAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceScannerFactory implements Factory<DeviceScanner> {
  private final Provider<BleAdapter> adapterProvider;

  private final Provider<MacAddressFixer> fixerProvider;

  private final Provider<Scanner> scannerProvider;

  public DeviceScannerFactory(
      Provider<BleAdapter> adapterProvider,
      Provider<MacAddressFixer> fixerProvider,
      Provider<Scanner> scannerProvider) {
    this.adapterProvider = adapterProvider;
    this.fixerProvider = fixerProvider;
    this.scannerProvider = scannerProvider;
  }

  public DeviceScanner provide() {
    // Each call pulls fresh values from the providers and creates a separate DeviceScanner, so
    // found devices and scan subscriptions are not shared between instances.
    return new DeviceScanner(adapterProvider.get(), fixerProvider.get(), scannerProvider.get());
  }

  @Override
  public DeviceScanner get() {
    return provide();
  }

  public static DeviceScannerFactory create(
      Provider<BleAdapter> adapterProvider,
      Provider<MacAddressFixer> fixerProvider,
      Provider<Scanner> scannerProvider) {
    // Only wraps the providers; nothing is built until get is called.
    return new DeviceScannerFactory(adapterProvider, fixerProvider, scannerProvider);
  }
}

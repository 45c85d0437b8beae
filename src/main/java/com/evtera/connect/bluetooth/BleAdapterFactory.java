/*
 * Dagger-style factory that puts BleAdapter into the graph: the constructor, or create(), only
 * stores the two providers, and get() reads from both only when it is called.
 */
package com.evtera.connect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for BleAdapter. Each get() builds a new adapter wrapper from the providers.
 */
public final class BleAdapterFactory implements Factory<BleAdapter> {
  private final Provider<BluetoothAdapter> adapterProvider;

  private final Provider<Context> contextProvider;

  public BleAdapterFactory(Provider<BluetoothAdapter> adapterProvider,
                           Provider<Context> contextProvider) {
    this.adapterProvider = adapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BleAdapter get() {
    // A null Bluetooth adapter from the provider is passed through unchanged; BleAdapter then
    // fails ensureEnabled with ConnectionException instead of failing here.
    return new BleAdapter(adapterProvider.get(), contextProvider.get());
  }

  public static BleAdapterFactory create(Provider<BluetoothAdapter> adapterProvider,
                                         Provider<Context> contextProvider) {
    return new BleAdapterFactory(adapterProvider, contextProvider);
  }
}

/*
 * Supplies BluetoothManager by passing the Context from contextProvider to
 * BluetoothModule.provideManager, which casts the result of getSystemService(BLUETOOTH_SERVICE).
 * If the system returns no such service, get throws NullPointerException rather than handing null
 * on.
 */
package com.evtera.di.module;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothManagerFactory implements Factory<BluetoothManager> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  public BluetoothManagerFactory(BluetoothModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public BluetoothManager get() {
    return Preconditions.checkNotNull(
        module.provideManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public Object b() {
    return get();
  }

  public static BluetoothManagerFactory create(
      BluetoothModule module, Provider<Context> contextProvider) {
    return new BluetoothManagerFactory(module, contextProvider);
  }
}

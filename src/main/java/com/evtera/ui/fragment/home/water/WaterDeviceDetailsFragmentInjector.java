/*
 * Gives WaterDeviceDetailsFragment its AuthSender by assigning the package-private oxidizeService
 * field directly; both static methods end in that one assignment.
 */
package com.evtera.ui.fragment.home.water;

import com.evtera.bluetooth.auth.AuthSender;

public final class WaterDeviceDetailsFragmentInjector {
  public static void inject(WaterDeviceDetailsFragment arg, AuthSender oxidizeService) {
    arg.oxidizeService = oxidizeService;
  }

  /** Same as inject, under the name AppComponentImpl calls. */
  public static void injectWaterScheduleSynchronizer(WaterDeviceDetailsFragment target, AuthSender value) {
    inject(target, value);
  }
}

/*
 * Gives WaterDeviceFragment its MoveNowAction by assigning the package-private oxidizer field; the
 * second method only delegates to inject.
 */
package com.evtera.ui.fragment.home.water;

import com.evtera.connect.task.MoveNowAction;

public final class WaterDeviceFragmentInjector {
  public static void inject(WaterDeviceFragment arg, MoveNowAction oxidizer) {
    arg.oxidizer = oxidizer;
  }

  /** Same as inject, under the name AppComponentImpl calls. */
  public static void injectDeviceStatusReader(WaterDeviceFragment target, MoveNowAction value) {
    inject(target, value);
  }
}

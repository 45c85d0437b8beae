/*
 * Writes a DeviceLookup into HomeTabFragment's homeRouter field; injectDeviceStore forwards to
 * inject with the same value.
 */
package com.evtera.ui.fragment.home;

import com.evtera.domain.usecase.DeviceLookup;

public final class HomeTabFragmentInjector {
    public static void inject(HomeTabFragment target, DeviceLookup homeRouter) {
        target.homeRouter = homeRouter;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceStore(HomeTabFragment target, DeviceLookup value) {
        inject(target, value);
    }
}

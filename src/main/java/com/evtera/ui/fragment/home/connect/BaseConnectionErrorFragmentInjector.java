/*
 * Writes the given DeviceLookup into the router field of any BaseConnectionErrorFragment,
 * subclasses included; injectDeviceStore is a forwarding alias for inject.
 */
package com.evtera.ui.fragment.home.connect;

import com.evtera.domain.usecase.DeviceLookup;

public final class BaseConnectionErrorFragmentInjector {
    public static void inject(BaseConnectionErrorFragment target, DeviceLookup router) {
        target.router = router;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceStore(BaseConnectionErrorFragment target, DeviceLookup value) {
        inject(target, value);
    }
}

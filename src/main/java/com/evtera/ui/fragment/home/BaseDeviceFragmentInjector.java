/*
 * Static setters that place a DisconnectAction and a ConnectedDeviceChecker into a
 * BaseDeviceFragment's package-private fields, and each inject* alias forwards to the matching
 * inject overload.
 */
package com.evtera.ui.fragment.home;

import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DisconnectAction;

public final class BaseDeviceFragmentInjector {
    public static void inject(BaseDeviceFragment target, DisconnectAction connectUseCase) {
        target.connectUseCase = connectUseCase;
    }

    /**
     * The two inject overloads differ only by parameter type, so a literal null second argument
     * needs a cast to choose between them.
     */
    public static void inject(BaseDeviceFragment target, ConnectedDeviceChecker featureToggle) {
        target.featureToggle = featureToggle;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDisconnectAction(BaseDeviceFragment target, DisconnectAction value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectConnectedDeviceChecker(BaseDeviceFragment target, ConnectedDeviceChecker value) {
        inject(target, value);
    }
}

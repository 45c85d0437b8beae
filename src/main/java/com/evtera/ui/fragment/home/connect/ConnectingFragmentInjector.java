/*
 * Writes ConnectingFragment's three collaborators into its package-private fields: an ItemFetcher
 * for lookup by id, a LocationPermissionChecker for the resume-time permission check, and a
 * DeviceConnector for connecting by MAC.
 */
package com.evtera.ui.fragment.home.connect;

import com.evtera.bluetooth.scan.DeviceConnector;
import com.evtera.location.LocationPermissionChecker;
import com.evtera.domain.interactor.device.ItemFetcher;

public final class ConnectingFragmentInjector {
    public static void inject(ConnectingFragment target,
            ItemFetcher deviceSettingsStore) {
        target.deviceSettingsStore = deviceSettingsStore;
    }

    /**
     * Unlike the other two setters, this one has no named alias, so callers reach it through the
     * overloaded inject name.
     */
    public static void inject(ConnectingFragment target, LocationPermissionChecker deviceConnector) {
        target.deviceConnector = deviceConnector;
    }

    public static void inject(ConnectingFragment target, DeviceConnector deviceStore) {
        target.deviceStore = deviceStore;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceReconnector(ConnectingFragment target, DeviceConnector value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectAddDeviceInteractor(ConnectingFragment target, ItemFetcher value) {
        inject(target, value);
    }
}

/*
 * Writes ConnectionErrorOopsFragment's three collaborators into its package-private fields: a
 * ConnectedDeviceChecker for the resume check, a DeviceConnector for reconnecting, and a
 * DeviceLookup for finding the device by UUID. Each named inject* method forwards to the matching
 * overload.
 */
package com.evtera.ui.fragment.home.connect;

import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.bluetooth.scan.DeviceConnector;
import com.evtera.domain.usecase.DeviceLookup;

public final class ConnectionErrorOopsFragmentInjector {
    public static void inject(ConnectionErrorOopsFragment target,
            ConnectedDeviceChecker deviceRepository) {
        target.deviceRepository = deviceRepository;
    }

    public static void inject(ConnectionErrorOopsFragment target, DeviceConnector deviceSource) {
        target.deviceSource = deviceSource;
    }

    /**
     * Sets connectionRouter, a field of the subclass; the base class's router field is set
     * separately by BaseConnectionErrorFragmentInjector.
     */
    public static void inject(ConnectionErrorOopsFragment target, DeviceLookup connectionRouter) {
        target.connectionRouter = connectionRouter;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceReconnector(ConnectionErrorOopsFragment target, DeviceConnector value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectConnectedDeviceChecker(ConnectionErrorOopsFragment target, ConnectedDeviceChecker value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceStore(ConnectionErrorOopsFragment target, DeviceLookup value) {
        inject(target, value);
    }
}

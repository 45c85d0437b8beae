package com.evtera.ui.fragment.home;

import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.logging.ScaleMapper;

/**
 * Assigns the package-private fields of DeviceConnectFragment. Each overload is picked by its
 * parameter type, so each type may appear only once.
 */
public final class DeviceAwareFragmentInjector {
    public static void inject(DeviceConnectFragment target, ConnectedDeviceChecker connectUseCase) {
        target.connectUseCase = connectUseCase;
    }

    public static void inject(DeviceConnectFragment target, DeviceLookup featureToggle) {
        target.featureToggle = featureToggle;
    }

    public static void inject(DeviceConnectFragment target, ScaleMapper batteryPercentCalculator) {
        target.batteryPercentCalculator = batteryPercentCalculator;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceStore(DeviceConnectFragment target, DeviceLookup value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectConnectedDeviceChecker(DeviceConnectFragment target, ConnectedDeviceChecker value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectScaleMapper(DeviceConnectFragment target, ScaleMapper value) {
        inject(target, value);
    }
}

package com.evtera.ui.fragment.home;

import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.logging.ScaleMapper;

/**
 * Assigns the package-private fields of DeviceConnectFragment, one static setter per field.
 */
public final class DeviceAwareFragmentInjector {
    public static void injectConnectedDeviceChecker(DeviceConnectFragment target, ConnectedDeviceChecker connectUseCase) {
        target.connectUseCase = connectUseCase;
    }

    public static void injectDeviceStore(DeviceConnectFragment target, DeviceLookup featureToggle) {
        target.featureToggle = featureToggle;
    }

    public static void injectScaleMapper(DeviceConnectFragment target, ScaleMapper batteryPercentCalculator) {
        target.batteryPercentCalculator = batteryPercentCalculator;
    }
}

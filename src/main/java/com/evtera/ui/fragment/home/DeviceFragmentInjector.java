package com.evtera.ui.fragment.home;

import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.domain.device.ble.usecase.DeleteDeviceUseCase;

/**
 * Sets BaseDeviceFragment's package-private fields. There is one overload per parameter type,
 * selected by that type.
 */
public final class DeviceFragmentInjector {
    public static void inject(BaseDeviceFragment target, ConnectedDeviceChecker connectUseCase) {
        target.connectUseCase = connectUseCase;
    }

    public static void inject(BaseDeviceFragment target, DeleteDeviceUseCase featureToggle) {
        target.featureToggle = featureToggle;
    }
}

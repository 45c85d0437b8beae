package com.evtera.ui.fragment.home;

import com.evtera.domain.device.ble.BatteryPercentCalculator;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.domain.device.ble.storage.SaveDeviceUseCase;
import com.evtera.domain.device.ble.usecase.DeleteDeviceUseCase;
import com.evtera.sync.schedule.ScheduleUpdater;
import com.evtera.connect.task.sensor.SensorReadCoordinator;
import com.evtera.logging.ScaleMapper;

/**
 * Static setters for BaseDeviceDetailsFragment's package-private fields. Each overload is chosen
 * by its parameter type alone, so a second field of a type already used here would make the call
 * ambiguous.
 */
public final class DeviceDetailsFragmentInjector {
    public static void inject(BaseDeviceDetailsFragment target,
            DisconnectAction ioScheduler) {
        target.ioScheduler = ioScheduler;
    }

    public static void inject(BaseDeviceDetailsFragment target, DeleteDeviceUseCase deleteDeviceUseCase) {
        target.deleteDeviceUseCase = deleteDeviceUseCase;
    }

    public static void inject(BaseDeviceDetailsFragment target, BatteryPercentCalculator batteryPercentCalculator)
    {
        target.batteryPercentCalculator = batteryPercentCalculator;
    }

    public static void inject(BaseDeviceDetailsFragment target, SaveDeviceUseCase saveDeviceUseCase) {
        target.saveDeviceUseCase = saveDeviceUseCase;
    }

    public static void inject(BaseDeviceDetailsFragment target,
            SensorReadCoordinator refreshBatteryUseCase) {
        target.refreshBatteryUseCase = refreshBatteryUseCase;
    }

    public static void inject(BaseDeviceDetailsFragment target, ScheduleUpdater readSensorTableUseCase)
    {
        target.readSensorTableUseCase = readSensorTableUseCase;
    }

    /**
     * ScaleMapper is also injected into DeviceConnectFragment through HomeFragmentInjector.
     */
    public static void inject(BaseDeviceDetailsFragment target, ScaleMapper simulateCatUseCase)
    {
        target.simulateCatUseCase = simulateCatUseCase;
    }
}

package com.evtera.ui.fragment.home;

import com.evtera.connect.task.LegacyMoveAction;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.domain.interactor.device.ItemRefresher;
import com.evtera.domain.interactor.device.ItemUploader;
import com.evtera.sync.schedule.ScheduleUpdater;
import com.evtera.connect.task.sensor.SensorReadCoordinator;
import com.evtera.logging.ScaleMapper;

/**
 * Static setters for BaseDeviceDetailsFragment's package-private fields. Each overload is chosen
 * by its parameter type alone, so a second field of a type already used here would make the call
 * ambiguous.
 */
public final class BaseDeviceDetailsFragmentInjector {
    public static void inject(BaseDeviceDetailsFragment target,
            DisconnectAction ioScheduler) {
        target.ioScheduler = ioScheduler;
    }

    public static void inject(BaseDeviceDetailsFragment target, ItemUploader deleteDeviceUseCase) {
        target.deleteDeviceUseCase = deleteDeviceUseCase;
    }

    public static void inject(BaseDeviceDetailsFragment target, ScaleMapper batteryPercentCalculator)
    {
        target.batteryPercentCalculator = batteryPercentCalculator;
    }

    public static void inject(BaseDeviceDetailsFragment target, ItemRefresher saveDeviceUseCase) {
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
     * LegacyMoveAction writes the move command that simulates a cat.
     */
    public static void inject(BaseDeviceDetailsFragment target, LegacyMoveAction simulateCatUseCase)
    {
        target.simulateCatUseCase = simulateCatUseCase;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceDetailsInteractor(BaseDeviceDetailsFragment target, ItemRefresher value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceSyncInteractor(BaseDeviceDetailsFragment target, ItemUploader value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDisconnectAction(BaseDeviceDetailsFragment target, DisconnectAction value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceDetailsReader(BaseDeviceDetailsFragment target, LegacyMoveAction value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectScaleMapper(BaseDeviceDetailsFragment target, ScaleMapper value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceSettingsManager(BaseDeviceDetailsFragment target, ScheduleUpdater value) {
        inject(target, value);
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectStatusUpdater(BaseDeviceDetailsFragment target, SensorReadCoordinator value) {
        inject(target, value);
    }
}

package com.evtera.ui.fragment.home;

import com.evtera.bluetooth.scan.DeviceScanner;
import com.evtera.domain.device.connection.DeviceImportExportRouter;
import com.evtera.domain.lookup.GetByIdUseCase;
import com.evtera.location.LocationPermissionChecker;
import com.evtera.domain.settings.usecase.DeviceSettingsReader;
import com.evtera.connect.task.sensor.SensorReadCoordinator;
import com.evtera.util.location.LocationSettingsChecker;

/**
 * Static setters for DeviceListFragment's package-private fields. They live in the same package so
 * they can assign the fields without accessors.
 */
public final class DeviceListFragmentInjector {
    public static void inject(DeviceListFragment target, DeviceImportExportRouter importerExporter) {
        target.importerExporter = importerExporter;
    }

    public static void inject(DeviceListFragment target, GetByIdUseCase deviceStore)
    {
        target.deviceStore = deviceStore;
    }

    public static void inject(DeviceListFragment target, DeviceSettingsReader permissionChecker) {
        target.permissionChecker = permissionChecker;
    }

    public static void inject(DeviceListFragment target, SensorReadCoordinator deviceConnector) {
        target.deviceConnector = deviceConnector;
    }

    public static void inject(DeviceListFragment target, LocationPermissionChecker bluetoothScanner) {
        target.bluetoothScanner = bluetoothScanner;
    }

    /**
     * DeviceScanner and LocationPermissionChecker are distinct parameter types, so scanner and
     * bluetoothScanner get separate overloads and a caller cannot swap them.
     */
    public static void inject(DeviceListFragment target, DeviceScanner scanner) {
        target.scanner = scanner;
    }

    public static void inject(DeviceListFragment target, LocationSettingsChecker locationSettings) {
        target.locationSettings = locationSettings;
    }
}

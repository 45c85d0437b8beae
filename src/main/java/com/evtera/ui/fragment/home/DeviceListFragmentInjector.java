/*
 * Static setters that write five collaborators straight into DeviceListFragment's package-private
 * fields, with no checks. Only the DeviceScanner setter also has a forwarding alias; the others
 * carry either their own specific name or the bare overloaded inject name.
 */
package com.evtera.ui.fragment.home;

import com.evtera.bluetooth.scan.DeviceScanner;
import com.evtera.domain.interactor.device.ItemListLoader;
import com.evtera.domain.interactor.device.ItemUploader;
import com.evtera.domain.usecase.DeviceListSource;
import com.evtera.location.LocationPermissionChecker;

public final class DeviceListFragmentInjector {
    public static void injectDevicesInteractor(DeviceListFragment target, ItemListLoader importerExporter) {
        target.importerExporter = importerExporter;
    }

    public static void injectDeviceListStore(DeviceListFragment target, DeviceListSource deviceStore)
    {
        target.deviceStore = deviceStore;
    }

    /**
     * The two inject overloads differ only by parameter type, so each call resolves to the
     * LocationPermissionChecker or DeviceScanner setter at compile time.
     */
    public static void inject(DeviceListFragment target, LocationPermissionChecker bluetoothScanner) {
        target.bluetoothScanner = bluetoothScanner;
    }

    public static void inject(DeviceListFragment target, DeviceScanner scanner) {
        target.scanner = scanner;
    }

    /**
     * This is the only setter for the deviceRemover field, and it takes the ItemUploader as is.
     */
    public static void injectDeviceSyncInteractor(DeviceListFragment target, ItemUploader deviceRemover) {
        target.deviceRemover = deviceRemover;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectDeviceScanner(DeviceListFragment target, DeviceScanner value) {
        inject(target, value);
    }
}

/*
 * Static setters that fill the scan presenter and permission checker fields of
 * ConnectingWizardFragment. Those fields are package-private so this class, in the same package,
 * can assign them. The last two methods only forward to the first two, so either pair of names has
 * the same effect.
 */
package com.evtera.ui.fragment.home.wizard;

import com.evtera.bluetooth.scan.DeviceScanPresenter;
import com.evtera.location.LocationPermissionChecker;

public final class WizardDeviceFragmentInjector {
    public static void injectConnectionManager(final ConnectingWizardFragment connectingWizardFragment,
                                        final DeviceScanPresenter connectionManager) {
        connectingWizardFragment.connectionManager = connectionManager;
    }

    public static void injectGuidWriter(final ConnectingWizardFragment connectingWizardFragment,
            final LocationPermissionChecker guidWriter) {
        connectingWizardFragment.guidWriter = guidWriter;
    }

    /** Same as injectConnectionManager, under the name AppComponentImpl calls. */
    public static void injectDeviceScanPresenter(ConnectingWizardFragment target, DeviceScanPresenter value) {
        injectConnectionManager(target, value);
    }

    /** Same as injectGuidWriter, under the name AppComponentImpl calls. */
    public static void injectPermissionChecker(ConnectingWizardFragment target, LocationPermissionChecker value) {
        injectGuidWriter(target, value);
    }
}

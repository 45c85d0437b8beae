/*
 * Assigns the LocationPermissionChecker to PermissionFragment's package-private rxPermissions
 * field, which onResume uses to check the permission state.
 */
package com.evtera.ui.fragment.home.permission;

import com.evtera.location.LocationPermissionChecker;

public final class PermissionFragmentInjector {

    public static void injectRxPermissions(PermissionFragment fragment, LocationPermissionChecker rxPermissions) {
        fragment.rxPermissions = rxPermissions;
    }
}

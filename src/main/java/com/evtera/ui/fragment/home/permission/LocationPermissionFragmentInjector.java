/*
 * Assigns the LocationPermissionRequester to LocationPermissionFragment's package-private
 * rxPermissions2 field, which the Continue click dereferences.
 */
package com.evtera.ui.fragment.home.permission;

import com.evtera.location.LocationPermissionRequester;

public final class LocationPermissionFragmentInjector {

    public static void injectRxPermissions(LocationPermissionFragment fragment, LocationPermissionRequester rxPermissions) {
        fragment.rxPermissions2 = rxPermissions;
    }
}

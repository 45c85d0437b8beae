package com.evtera.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.d.a.a_2;
import com.d.a.b_2;

import io.b.n;

public class LocationPermissionRequester {

    /**
     * Emits true only when permissionResult.b is set and location is on.
     */
    public n<Boolean> requestLocationPermission(Activity activity) {
        return new b_2(activity).b(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                                              .g(result -> handlePermissionResult(activity, result));
    }

    private Boolean handlePermissionResult(Activity activity, a_2 permissionResult) throws Exception {
        if (permissionResult.b) {
            // Disabled location throws the same exception type as the c branch, carrying the
            // permission name.
            if (!isLocationEnabled(activity)) {
                throw new ValidationException(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            return true;
        }
        // c selects ValidationException over ParseException; both carry permissionResult.a.
        if (permissionResult.c) {
            throw new ValidationException(permissionResult.a);
        }
        throw new ParseException(permissionResult.a);
    }

    private boolean isLocationEnabled(Context context) {
        // Below API 23, location counts as on; otherwise either provider is enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(
                LocationManager.GPS_PROVIDER));
    }

}

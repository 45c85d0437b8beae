/*
 * Wraps a location readiness check in a Single. It creates RxPermissions for the activity and, in
 * a map step, throws ValidationException when its a call returns false for coarse location, and
 * throws DataException when neither the network nor the GPS provider is enabled. Otherwise it
 * emits true, so failures reach subscribers as Single errors and never as false.
 */
package com.evtera.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.evtera.exception.data.DataException;
import com.evtera.exception.parse.ValidationException;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;

public class LocationPermissionChecker {

    public Single<Boolean> checkLocationPermission(Activity activity) {
        return Single.just(new RxPermissions(activity))
                    .map(r -> ensurePermissionAndLocation(activity, r));
    }

    private Boolean ensurePermissionAndLocation(Activity activity, RxPermissions request) throws Exception {
        if (!request.a(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new ValidationException(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!isLocationEnabled(activity)) {
            throw new DataException();
        }
        return true;
    }

    private boolean isLocationEnabled(Context context) {
        // Below API 23 the providers are not checked and location counts as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(
                LocationManager.GPS_PROVIDER));
    }

}

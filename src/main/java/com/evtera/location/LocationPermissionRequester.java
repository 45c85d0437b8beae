/*
 * Requests coarse location through RxPermissions' b call and maps each emitted Permission to true
 * or an error. When the result's b flag is set, the provider check can still turn it into
 * DataException. Otherwise the c flag selects ValidationException and the remaining case gives
 * ParseException, and both carry the result's a. A thrown exception ends the Observable with
 * onError, so any later results are not mapped.
 */
package com.evtera.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.evtera.exception.data.DataException;
import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public class LocationPermissionRequester {

    public Observable<Boolean> requestLocationPermission(Activity activity) {
        return new RxPermissions(activity).b(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                                              .map(result -> handlePermissionResult(activity, result));
    }

    private Boolean handlePermissionResult(Activity activity, Permission permissionResult) throws Exception {
        if (permissionResult.b) {
            // Disabled location gives the same DataException as LocationPermissionChecker, so
            // the screens route to the location-off screen rather than asking again.
            if (!isLocationEnabled(activity)) {
                throw new DataException();
            }
            return true;
        }
        // Reached only when b is false, so callers can tell the two refusal paths apart by
        // exception type alone.
        if (permissionResult.c) {
            throw new ValidationException(permissionResult.a);
        }
        throw new ParseException(permissionResult.a);
    }

    private boolean isLocationEnabled(Context context) {
        // Same check as LocationPermissionChecker: before API 23 location counts as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(
                LocationManager.GPS_PROVIDER));
    }

}

/*
 * Requests read-external-storage through RxPermissions' b call and maps each Permission to true
 * when its b flag is set.
 */
package com.evtera.location;

import android.Manifest;
import android.app.Activity;

import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public class StoragePermissionRequester {

    public Observable<Boolean> requestStoragePermission(Activity activity) {
        return new RxPermissions(activity).b(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                              .map(StoragePermissionRequester::handleStorageResult);
    }

    private static Boolean handleStorageResult(Permission permissionResult) throws Exception {
        if (permissionResult.b) {
            return true;
        }
        // With b false, c set gives ValidationException carrying a; every other result becomes
        // ParseException. No system setting is checked afterwards, unlike the location requester.
        if (permissionResult.c) {
            throw new ValidationException(permissionResult.a);
        }
        throw new ParseException(permissionResult.a);
    }

}

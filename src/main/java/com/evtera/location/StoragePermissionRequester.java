package com.evtera.location;

import android.Manifest;
import android.app.Activity;

import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.d.a.a_2;
import com.d.a.b_2;

import io.b.n;

public class StoragePermissionRequester {

    public n<Boolean> requestStoragePermission(Activity activity) {
        return new b_2(activity).b(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                                              .g(StoragePermissionRequester::handleStorageResult);
    }

    /**
     * True when b is set. Otherwise it throws ValidationException if c is set, else
     * ParseException, both carrying permissionResult.a.
     */
    private static Boolean handleStorageResult(a_2 permissionResult) throws Exception {
        if (permissionResult.b) {
            return true;
        }
        if (permissionResult.c) {
            throw new ValidationException(permissionResult.a);
        }
        throw new ParseException(permissionResult.a);
    }

}

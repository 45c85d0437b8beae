// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), which no registry serves here.
// Headless fragment that asks Android for permissions and passes each answer to its subject.
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    PublishSubject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void setSubject(String permission, PublishSubject<Permission> subject) {
        subjects.put(permission, subject);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissions(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            // A permission with no waiting subject is skipped here and the rest are still
            // answered, unlike RxPermissions, which logs an error and returns, leaving the rest
            // unanswered.
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = shouldShowRequestPermissionRationale(permissions[i]);
            subject.onNext(new Permission(permissions[i], granted, rationale));
            subject.onComplete();
        }
    }
}

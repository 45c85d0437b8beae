// Stand-in for Firebase instance-id (com.google.firebase.iid, firebase-iid <= 19), which no
// registry serves here. Keeps this app install's push token on the device: a new random token is
// made when the first one is asked for, and deleting the instance id drops it, so the next
// request makes a fresh one. As Firebase does, each new token reaches the app's
// FirebaseInstanceIdService as a token-refresh event. Called by the shrunk names of the app's build too:
// a() = getInstance, e() = getToken, d() = deleteInstanceId.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public static FirebaseInstanceId a() {
        return getInstance();
    }

    /**
     * getToken.
     */
    public synchronized String e() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            announce();
        }
        return token;
    }

    /** Starts the app's token-refresh service with the event, on the main thread. */
    private static void announce() {
        try {
            // Firebase keeps the application context from its start; this stand-in asks the process for it.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            new Handler(Looper.getMainLooper()).post(() -> app.startService(
                    new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH).setPackage(app.getPackageName())));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to hand the new token to", e);
        }
    }

    /**
     * deleteInstanceId.
     */
    public synchronized void d() throws IOException {
        token = null;
    }
}

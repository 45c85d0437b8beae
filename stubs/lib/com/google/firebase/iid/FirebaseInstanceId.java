// Stand-in for Firebase instance-id (com.google.firebase.iid, firebase-iid <= 19), which no
// registry serves here. Keeps this app install's push token on the device: a new random token is
// made when the first one is asked for, and deleting the instance id drops it, so the next
// request makes a fresh one. Called by the shrunk names of the app's build too:
// a() = getInstance, e() = getToken, d() = deleteInstanceId.
package com.google.firebase.iid;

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
        }
        return token;
    }

    /**
     * deleteInstanceId.
     */
    public synchronized void d() throws IOException {
        token = null;
    }
}

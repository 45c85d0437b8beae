// Stand-in for Firebase messaging (com.google.firebase.messaging.RemoteMessage), which no
// registry serves here. A push message read from the extras of the delivering intent. Called by
// the shrunk names of the app's build: a() = getFrom, b() = getData, c() = getNotification,
// Notification.a() = getBody.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /**
     * getFrom.
     */
    public String a() {
        return bundle.getString("from");
    }

    /**
     * getData: every string extra that is not a sender, notification or internal key.
     */
    public Map<String, String> b() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.")
                    && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /**
     * getNotification: null when the message carries no notification part.
     */
    public Notification c() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification(bundle.getString(NOTIFICATION_PREFIX + "body"));
            }
        }
        return null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /**
         * getBody.
         */
        public String a() {
            return body;
        }
    }
}

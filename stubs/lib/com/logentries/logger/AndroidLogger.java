// Stand-in for the Logentries remote logger (com.logentries.logger.AndroidLogger), which no
// registry serves here. It keeps the members AppLogger calls; instead of sending lines to the
// Logentries service it writes them to the Android log and keeps them for this process.
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AndroidLogger {
    private static final String TAG = "RemoteLog";
    private final String token;
    private final List<String> sent = new ArrayList<>();

    private AndroidLogger(String token) {
        this.token = token;
    }

    public static synchronized AndroidLogger createInstance(Context context, boolean useHttpPost, boolean useSsl,
                                                            boolean isUsingDataHub, String dataHubAddress, int dataHubPort,
                                                            String token, boolean logHostName) throws IOException {
        if (context == null) {
            throw new IOException("No context to log from");
        }
        return new AndroidLogger(token);
    }

    public synchronized void log(String message) {
        sent.add(message);
        Log.i(TAG, message);
    }
}

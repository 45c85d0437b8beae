/*
 * Writes errors to Logcat under a per-class tag and keeps a size-bounded, process-wide queue of
 * error entries, which getFullLog returns after a device header. Verbose, debug, info and warn do
 * nothing; only error writes. The queue trims itself on every offer, dropping the oldest entries
 * until a byte estimate fits the budget. sendToRemote lazily builds one remote logger per
 * AppLogger and forwards messages to it.
 */
package com.evtera.logging;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AppLogger {
    private static final String logHeader = "============================\nApp version: 1.2.8" +
            "\nAndroid version: " + Build.VERSION.SDK_INT +
            "\nAndroid manufacturer: " + Build.MANUFACTURER + "\nAndroid brand: " +
            Build.BRAND + "\nAndroid model: " + Build.MODEL + "\n" +
            "============================\n\n\n";


    public enum LogSource {
        UI_FRAGMENT,
        UI_ACTIVITY,
        UI_DIALOG,
        UI_VIEW,
        UTILS,
        UI_ADAPTER,
        NETWORK, SERVICE, BLUETOOTH
    }

    /**
     * The header's byte length times 16; offerLimited counts it against the 2003260 limit together
     * with the queue estimate.
     */
    private static final long maxLogBytes = 2 * 8 * logHeader.getBytes().length;

    private final String tag;
    private com.logentries.logger.AndroidLogger remoteLogger;

    public AppLogger(LogSource source, Class<?> cls) {
        // The tag has the form AppLogger_<source>_<canonical name>, e.g.
        // AppLogger_SERVICE_com.evtera.firebase.FCMInstanceIdService; a class without a canonical
        // name puts null at the end.
        this.tag = AppLogger.class.getSimpleName() + "_" + source.name() + "_" + cls.getCanonicalName();
    }

    public AppLogger(LogSource source, Object o) {
        this(source, o.getClass());
    }

    /**
     * The name the sync classes use for LogSource: each constant stands for the LogSource of the
     * same name.
     */
    public enum Category {
        BLUETOOTH
    }

    public AppLogger(Category category, Class<?> cls) {
        // valueOf throws IllegalArgumentException if a Category has no LogSource of the same name.
        this(LogSource.valueOf(category.name()), cls);
    }

    public AppLogger(Category category, Object o) {
        this(LogSource.valueOf(category.name()), o.getClass());
    }

    public static String getFullLog() {
        return logHeader + logQueue.toString();
    }

    // Levels below error are no-ops in this build.
    public void verbose(String message) {
    }

    public void verbose(Throwable throwable) {
    }

    public void verbose(Throwable throwable, String message) {
    }

    public void debug(String message) {
    }

    public void debug(Throwable throwable) {
    }

    public void debug(Throwable throwable, String message) {
    }

    public void info(String message) {
    }


    public void error(Throwable throwable) {
        error(throwable, null);
    }

    public void warn(Throwable throwable, String message) {
    }

    public void error(Throwable throwable, String message) {
        Log.e(tag, orEmpty(message), throwable);
        // Logcat gets an empty string for a null message, while the queued entry appends it as the
        // text null.
        logQueue.offer(buildEntry(Log.ERROR, throwable, message));
    }

    private String buildEntry(int priority, Throwable throwable, String message) {
        StringBuilder sb = new StringBuilder();
        appendHeader(priority, message, sb);
        if (throwable != null) {
            sb.append("\n").append(Log.getStackTraceString(throwable)).append("\n");
        }
        return sb.append("\n").toString();
    }

    private void appendHeader(int priority, String message, StringBuilder sb) {
        // The entry starts with the milliseconds, a space, the numeric priority (6 for Log.ERROR),
        // a space and the message.
        sb.append(System.currentTimeMillis()).append(" ").append(priority).append(" ").append(message);
    }

    private static int queueByteCount() {
        // Serializes the whole queue on each call, so each trimming check costs one full toString.
        return 2 * 8 * logQueue.toString().getBytes().length;
    }

    public synchronized void sendToRemote(Context context, String message) {
        try {
            if (remoteLogger == null) {
                // Created on the first call and reused afterward; synchronized keeps two threads
                // from building two instances for the same AppLogger.
                remoteLogger = com.logentries.logger.AndroidLogger.createInstance(context.getApplicationContext(),
                        false,
                        true,
                        false,
                        null,
                        0,
                        "YOUR_API_KEY",
                        true);
            }
            remoteLogger.log(message);
        } catch (IOException e) {
            error(e);
        } catch (IllegalThreadStateException e) {
            // Routed to verbose, so this exception is discarded.
            verbose(e);
        }
    }

    private final static ConcurrentLinkedQueue<String> logQueue = new ConcurrentLinkedQueue<String>() {
        @Override
        public boolean offer(String string) {
            return offerLimited(string);
        }

        // Drops the oldest entries once the log grows past its size budget.
        public boolean offerLimited(String string) {
            synchronized (this) {
                boolean offer = super.offer(string);
                if (offer) {
                    // Example: with a 200-byte header, maxLogBytes is 3200, so entries are dropped
                    // until the queue's toString is at most 125003 bytes. A single entry larger
                    // than that is dropped as well, which leaves the queue empty.
                    while (queueByteCount() + maxLogBytes > 2003260L) {
                        super.poll();
                    }
                }
                return offer;
            }
        }

    };

    private String orEmpty(final String string) {
        return (string == null) ? "" : string;
    }

}

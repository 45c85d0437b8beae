/*
 * Runs one of two callables by API level and passes on whatever the chosen one throws.
 */
package com.evtera.logging;

import android.os.Build;

import java.util.concurrent.Callable;

public class SdkVersionSwitch {
    public static <T> T callByApiLevel(Callable<T> callableAPI16, Callable<T> callableAPI21) throws Exception {
        // API 21 and later use the second callable.
        if (Build.VERSION.SDK_INT >= 21) {
            return callableAPI21.call();
        } else {
            return callableAPI16.call();
        }
    }
}

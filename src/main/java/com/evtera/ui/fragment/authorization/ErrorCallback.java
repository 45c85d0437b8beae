/*
 * Callback that is handed a failure; an implementation may throw checked exceptions back to its
 * caller.
 */
package com.evtera.ui.fragment.authorization;

public interface ErrorCallback {
    void onError(Throwable throwable) throws Exception;
}

/*
 * Gives a SignUpFragment the ConnectivityChecker that signUp queries, by assigning its
 * package-private authSession field. Both methods end in that one assignment.
 */
package com.evtera.ui.fragment.authorization;

import com.evtera.network.ConnectivityChecker;

public final class SignUpFragmentInjector {

    public static void injectSession(SignUpFragment target, ConnectivityChecker session) {
        target.authSession = session;
    }

    /** Same as injectSession, under the name AppComponentImpl calls. */
    public static void injectConnectivityChecker(SignUpFragment target, ConnectivityChecker value) {
        injectSession(target, value);
    }
}

/*
 * Gives a SignInFragment its ConnectivityChecker by writing the fragment's package-private field
 * directly. Both methods end in the same assignment.
 */
package com.evtera.ui.fragment.authorization;

import com.evtera.network.ConnectivityChecker;

public final class SignInFragmentInjector {

    public static void injectSession(SignInFragment target, ConnectivityChecker session) {
        target.component2 = session;
    }

    /** Same as injectSession, under the name AppComponentImpl calls. */
    public static void injectConnectivityChecker(SignInFragment target, ConnectivityChecker value) {
        injectSession(target, value);
    }
}

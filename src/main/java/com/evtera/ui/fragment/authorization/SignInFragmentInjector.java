package com.evtera.ui.fragment.authorization;

import com.evtera.network2.ConnectivityChecker;

public final class SignInFragmentInjector {

    /**
     * Direct assignment means authSession must stay non-private in SignInFragment.
     */
    public static void injectSession(SignInFragment target, ConnectivityChecker session) {
        target.component2 = session;
    }

}

/*
 * Static setters that write BaseFragment's package-private ConnectivityChecker field for the
 * injection code; both methods end in the same assignment.
 */
package com.evtera.ui.fragment;

import com.evtera.network.ConnectivityChecker;

public final class BaseFragmentInjector {
    public static void injectComponent(BaseFragment target, ConnectivityChecker component) {
        target.component = component;
    }

    /** Same as injectComponent, under the name AppComponentImpl calls. */
    public static void injectConnectivityChecker(BaseFragment target, ConnectivityChecker value) {
        injectComponent(target, value);
    }
}

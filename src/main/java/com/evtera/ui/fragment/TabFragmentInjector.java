/*
 * Static setters that write TabFragment's package-private ContainerRegistry field for the
 * injection code; both methods end in the same assignment.
 */
package com.evtera.ui.fragment;

import com.evtera.navigation.ContainerRegistry;

public final class TabFragmentInjector {
    public static void injectCiceroneHolder(TabFragment target, ContainerRegistry ciceroneHolder) {
        target.ciceroneHolder = ciceroneHolder;
    }

    /** Same as injectCiceroneHolder, under the name AppComponentImpl calls. */
    public static void injectContainerRegistry(TabFragment target, ContainerRegistry value) {
        injectCiceroneHolder(target, value);
    }
}

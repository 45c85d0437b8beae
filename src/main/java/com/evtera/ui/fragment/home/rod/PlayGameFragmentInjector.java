/*
 * Writes the given ThrottledWriter into a PlayGameFragment's package-private gameController, which
 * the fragment then uses in onMove and onDestroy.
 */
package com.evtera.ui.fragment.home.rod;

import com.evtera.sync.writer.ThrottledWriter;

public final class PlayGameFragmentInjector {

    public static void inject(final PlayGameFragment instance, final ThrottledWriter gameController) {
        instance.gameController = gameController;
    }

    /** Same as inject, under the name AppComponentImpl calls. */
    public static void injectRodController(PlayGameFragment target, ThrottledWriter value) {
        inject(target, value);
    }
}

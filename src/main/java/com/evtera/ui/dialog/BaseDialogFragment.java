package com.evtera.ui.dialog;

import android.support.v4.app.DialogFragment;

import com.evtera.logging.AppLogger;

/**
 * This dialog fragment class intercepts {@link IllegalStateException} raised by {@link #b()} and prevents crash.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Tagged with the runtime subclass, so log entries name the concrete dialog.
     */
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_DIALOG, getClass());

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException stateException) {
            logger.error(stateException);
            // The exception is not rethrown. Subclasses react through onStateLost.
            onStateLost();
        }
    }

    /**
     * The callback is executed after {@link #b()} raised an {@link IllegalStateException}.
     */
    protected void onStateLost() {

    }
}

/*
 * Builds a plain Dialog with no title bar. Its window background comes from getBackgroundDrawable,
 * which is transparent unless a subclass overrides it.
 */
package com.evtera.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;

import java.util.Objects;

public abstract class ColoredDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Objects.requireNonNull(getContext());
        Dialog dialog = new Dialog(getContext());
        Window window = dialog.getWindow();
        if (window != null) {
            // The no-title feature must be requested before any content is set, so subclasses add
            // their content only after this method returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(getBackgroundDrawable());
        }
        return dialog;
    }

    protected Drawable getBackgroundDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}

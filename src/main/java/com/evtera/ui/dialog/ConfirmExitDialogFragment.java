package com.evtera.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evtera.R;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.settings.cats.CatFragment;

/**
 * Only the negative button has an action. The positive button has no listener.
 */
public class ConfirmExitDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        return new AlertDialog.Builder(r())
                .a(R.string.confirmation_exit_dialog_title)
                .b(R.string.confirmation_exit_dialog_message)
                .b(R.string.confirmation_exit_dialog_negative, this::handleNegativeClick)
                .a(R.string.confirmation_exit_dialog_positive, null)
                .c();
    }

    private void handleNegativeClick(DialogInterface dialogInterface, int i) {
        b();
        // A target fragment is required. Its request code selects the action below.
        if (o() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a targetFragment");
        }
        // Request code 0 comes from CatFragment; codes 1-4 close the parent fragment's screen.
        switch (p()) {
            case 0:
                ((CatFragment) o()).onReady(t());
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // The target's parent must be present and implement RouterProvider. Otherwise this
                // throws IllegalStateException or ClassCastException.
                if (o().z() == null) {
                    throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
                }
                ((RouterProvider) o().z()).getRouter().b();
                break;
            default:
                // Any other request code is rejected.
                throw new UnsupportedOperationException("not supported request code " + p());
        }
    }

}

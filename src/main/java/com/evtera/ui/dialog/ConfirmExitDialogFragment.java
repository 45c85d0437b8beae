/*
 * Asks the user to confirm leaving a screen. The positive button has no listener, so it only
 * closes the dialog. The negative button closes it and then acts on the target fragment, chosen by
 * getTargetRequestCode. The caller must set a target fragment with a request code from 0 to 4
 * before showing, or handleNegativeClick throws.
 */
package com.evtera.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evtera.R;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.settings.cats.CatFragment;

public class ConfirmExitDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirmation_exit_dialog_title)
                .setMessage(R.string.confirmation_exit_dialog_message)
                .setNegativeButton(R.string.confirmation_exit_dialog_negative, this::handleNegativeClick)
                .setPositiveButton(R.string.confirmation_exit_dialog_positive, null)
                .create();
    }

    private void handleNegativeClick(DialogInterface dialogInterface, int i) {
        // Dismissal happens first, so the dialog is already closing even when the checks below
        // throw.
        dismiss();
        if (getTargetFragment() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a targetFragment");
        }
        // Request code 0 comes from CatFragment; codes 1-4 close the parent fragment's screen.
        switch (getTargetRequestCode()) {
            case 0:
                ((CatFragment) getTargetFragment()).onReady(requireActivity());
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                if (getTargetFragment().getParentFragment() == null) {
                    throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
                }
                ((RouterProvider) getTargetFragment().getParentFragment()).getRouter().b();
                break;
            default:
                throw new UnsupportedOperationException("not supported request code " + getTargetRequestCode());
        }
    }

}

/*
 * Binds LocationPermissionFragment's continue and cancel buttons to its click methods through
 * ButterKnife, and unbind clears them. The source view must contain both ids, and each binding may
 * be unbound a single time.
 */
package com.evtera.ui.fragment.home.permission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class LocationPermissionFragment_ViewBinding implements Unbinder {

    private LocationPermissionFragment target;

    private View continueButton;
    private View cancelButton;

    public LocationPermissionFragment_ViewBinding(final LocationPermissionFragment target, final View source) {
        this.target = target;

        View view;

        // A missing continue_button_fl id makes this throw during binding rather than later on
        // click.
        view = Utils.findRequiredView(source, R.id.continue_button_fl, "method 'onContinueButtonClick'");
        continueButton = view;
        // The debounced click prevents two permission requests from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.cancel_button_fl, "method 'onCancelButtonClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Rejects a second unbind, since the view fields are already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Removing the listeners drops the fragment reference they captured, so the fragment is
        // not held after unbinding.
        continueButton.setOnClickListener(null);
        continueButton = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}

/*
 * Binds WizardActivity's toolbar field to the R.id.toolbar view on construction, failing if that
 * view is missing or of another type. unbind clears the field again.
 */
package com.evtera.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.evtera.R;

public class WizardActivity_ViewBinding implements Unbinder {
    private WizardActivity target;

    public WizardActivity_ViewBinding(WizardActivity target, View source) {
        this.target = target;

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WizardActivity target = this.target;
        // Clearing the target reference means a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}

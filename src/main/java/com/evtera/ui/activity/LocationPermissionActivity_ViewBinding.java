/*
 * Looks up the required toolbar view in source and stores it in
 * LocationPermissionActivity.toolbar, throwing through Utils.findRequiredViewAsType if it is
 * absent or not a Toolbar. unbind clears the field and target, and a second call throws
 * IllegalStateException.
 */
package com.evtera.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class LocationPermissionActivity_ViewBinding implements Unbinder {
    private LocationPermissionActivity target;

    public LocationPermissionActivity_ViewBinding(LocationPermissionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LocationPermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}

/*
 * Butter Knife binding for CustomGenderSpinnerView. The constructor finds the spinner and both
 * icon views by id in the source view and stores each one, with its stated type, in the view's
 * fields. unbind nulls all three fields once and throws IllegalStateException if it is called
 * again.
 */
package com.evtera.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class CustomGenderSpinnerView_ViewBinding implements Unbinder
{
    private CustomGenderSpinnerView target;

    public CustomGenderSpinnerView_ViewBinding(CustomGenderSpinnerView target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has a different type, so
        // the inflated layout must contain all three ids.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.et_icon, "field 'iconImageView'", ImageView.class);
        target.additionalIconImageView = Utils.findRequiredViewAsType(source, R.id.et_additional_icon, "field 'additionalIconImageView'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        CustomGenderSpinnerView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the null check and throws.
        this.target = null;
        target.spinner = null;
        target.iconImageView = null;
        target.additionalIconImageView = null;
    }
}

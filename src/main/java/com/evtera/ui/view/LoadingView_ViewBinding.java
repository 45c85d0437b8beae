/*
 * Connects the four paw fields of a LoadingView to the image views with matching ids inside a
 * source view, and clears those fields again on unbind.
 */
package com.evtera.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class LoadingView_ViewBinding implements Unbinder {
  private LoadingView target;

  public LoadingView_ViewBinding(LoadingView target, View source) {
    this.target = target;

    // The quoted text names the field in the library's error when a lookup fails or finds a view
    // of another type.
    target.pawOne = Utils.findRequiredViewAsType(source, R.id.paw1, "field 'pawOne'", ImageView.class);
    target.pawTwo = Utils.findRequiredViewAsType(source, R.id.paw2, "field 'pawTwo'", ImageView.class);
    target.pawThree = Utils.findRequiredViewAsType(source, R.id.paw3, "field 'pawThree'", ImageView.class);
    target.pawFour = Utils.findRequiredViewAsType(source, R.id.paw4, "field 'pawFour'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pawOne = null;
    target.pawTwo = null;
    target.pawThree = null;
    target.pawFour = null;
  }
}

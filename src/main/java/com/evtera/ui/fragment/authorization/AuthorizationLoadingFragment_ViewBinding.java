/*
 * ButterKnife binding for AuthorizationLoadingFragment. Construction looks up messageTv and fails
 * if the view is missing or of another type; unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.evtera.ui.fragment.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class AuthorizationLoadingFragment_ViewBinding implements Unbinder {
  private AuthorizationLoadingFragment target;

  public AuthorizationLoadingFragment_ViewBinding(AuthorizationLoadingFragment target,
      View source) {
    this.target = target;

    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorizationLoadingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.messageTv = null;
  }
}

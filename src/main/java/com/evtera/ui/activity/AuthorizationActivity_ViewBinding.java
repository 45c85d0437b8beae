/*
 * Binds AuthorizationActivity's header_bg and header_logo views into its headerBg and headerLogo
 * fields, throwing through Utils.findRequiredViewAsType if either is missing or of another type.
 * unbind clears both fields and target. A second unbind throws IllegalStateException.
 */
package com.evtera.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class AuthorizationActivity_ViewBinding implements Unbinder {
  private AuthorizationActivity target;

  public AuthorizationActivity_ViewBinding(AuthorizationActivity target, View source) {
    this.target = target;

    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", ImageView.class);
    target.headerLogo =
        Utils.findRequiredViewAsType(source, R.id.header_logo, "field 'headerLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthorizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBg = null;
    target.headerLogo = null;
  }
}

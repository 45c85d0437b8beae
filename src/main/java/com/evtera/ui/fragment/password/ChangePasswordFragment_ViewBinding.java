/*
 * Binder for the change-password form. The constructor assigns the three password fields and the
 * forgot-password text to the fragment. It attaches debounced listeners that call
 * onForgotButtonClick and onChangePasswordClick. Each clickable view has its own field so that
 * unbind can remove its listener; unbind also clears the fragment's fields and may run only once.
 */
package com.evtera.ui.fragment.password;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.view.CustomPasswordEditTextView;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View forgotPassView;

  private View changePasswordView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.oldPasswordText = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'oldPasswordText'", CustomPasswordEditTextView.class);
    target.newPasswordText = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordText'", CustomPasswordEditTextView.class);
    target.confirmNewPasswordText = Utils.findRequiredViewAsType(source, R.id.confirm_new_password_et, "field 'confirmNewPasswordText'", CustomPasswordEditTextView.class);
    // One lookup serves both as the bound TextView field, type-checked by castView, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.forgot_pass_tv, "field 'forgotPassTv' and method 'onForgotButtonClick'");
    target.forgotPassTv = Utils.castView(view, R.id.forgot_pass_tv, "field 'forgotPassTv'", TextView.class);
    forgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_btn, "method 'onChangePasswordClick'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordText = null;
    target.newPasswordText = null;
    target.confirmNewPasswordText = null;
    target.forgotPassTv = null;

    forgotPassView.setOnClickListener(null);
    forgotPassView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}

package com.evtera.ui.fragment.password;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.evtera.R;
import com.evtera.ui.view.CustomPasswordEditTextView;

/**
 * Binds the three password fields, the forgot-password link, and both click handlers.
 */
public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Both clickable views are kept so a() can detach their listeners.
   */
  private View forgotPassView;

  private View changePasswordView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.oldPasswordText = c_2.b(source, R.id.password_et, "field 'oldPasswordText'", CustomPasswordEditTextView.class);
    target.newPasswordText = c_2.b(source, R.id.new_password_et, "field 'newPasswordText'", CustomPasswordEditTextView.class);
    target.confirmNewPasswordText = c_2.b(source, R.id.confirm_new_password_et, "field 'confirmNewPasswordText'", CustomPasswordEditTextView.class);
    // One lookup serves both as the forgotPassTv field and as the click target for
    // onForgotButtonClick.
    view = c_2.a(source, R.id.forgot_pass_tv, "field 'forgotPassTv' and method 'onForgotButtonClick'");
    target.forgotPassTv = c_2.c(view, R.id.forgot_pass_tv, "field 'forgotPassTv'", TextView.class);
    forgotPassView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onForgotButtonClick();
      }
    });
    view = c_2.a(source, R.id.change_password_btn, "method 'onChangePasswordClick'");
    changePasswordView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  public void a() {
    ChangePasswordFragment target = this.target;
    // A second call throws, so unbinding happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordText = null;
    target.newPasswordText = null;
    target.confirmNewPasswordText = null;
    target.forgotPassTv = null;

    // The listeners hold the fragment and are cleared before the view references are dropped.
    forgotPassView.setOnClickListener(null);
    forgotPassView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}

/*
 * ButterKnife binding for SignInFragment.
 */
package com.evtera.ui.fragment.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.view.CustomEmailEditTextView;
import com.evtera.ui.view.CustomPasswordEditTextView;

/**
 * It binds four views. forgot_pass_tv is both a field and a click target; sign_in_btn is only a
 * click target, kept in signInView so its listener can be cleared. Both clicks use
 * DebouncingOnClickListener, which ignores quick repeat clicks. unbind sets the fields to null and
 * removes both listeners; a second unbind throws IllegalStateException.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View forgotPassView;

  private View signInView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    target.loginEt = Utils.findRequiredViewAsType(source, R.id.login_et, "field 'loginEt'", CustomEmailEditTextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", CustomPasswordEditTextView.class);
    View view;
    // A single lookup serves both the field and the click listener; the description names both in
    // the failure message if the view is missing.
    view = Utils.findRequiredView(source, R.id.forgot_pass_tv, "field 'forgotPassTv' and method 'onForgotButtonClick'");
    target.forgotPassTv = Utils.castView(view, R.id.forgot_pass_tv, "field 'forgotPassTv'", TextView.class);
    forgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotButtonClick();
      }
    });
    target.doNotHaveAccTv = Utils.findRequiredViewAsType(source, R.id.dont_have_acc_tv, "field 'doNotHaveAccTv'", TextView.class);
    // The button has no field in SignInFragment, so the view is kept only in signInView to remove
    // its listener later.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'onSignInButtonClick'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loginEt = null;
    target.passwordEt = null;
    target.forgotPassTv = null;
    target.doNotHaveAccTv = null;

    // Removing the listeners drops their references to the fragment held by views that may outlive
    // this binding.
    forgotPassView.setOnClickListener(null);
    forgotPassView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}

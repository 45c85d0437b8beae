package com.evtera.ui.fragment.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evtera.R;
import com.evtera.ui.view.CustomEmailEditTextView;
import com.evtera.ui.view.CustomPasswordEditTextView;

/**
 * Binds four fields and two click handlers. a() undoes all of it and may run only once.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View forgotPassView;

  private View signInView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    target.loginEt = butterknife.a.c_2.b(source, R.id.login_et, "field 'loginEt'", CustomEmailEditTextView.class);
    target.passwordEt = butterknife.a.c_2.b(source, R.id.password_et, "field 'passwordEt'", CustomPasswordEditTextView.class);
    View view;
    // forgot_pass_tv is looked up once and serves as both the field and the click target.
    view = butterknife.a.c_2.a(source, R.id.forgot_pass_tv, "field 'forgotPassTv' and method 'onForgotButtonClick'");
    target.forgotPassTv = butterknife.a.c_2.c(view, R.id.forgot_pass_tv, "field 'forgotPassTv'", TextView.class);
    forgotPassView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onForgotButtonClick();
      }
    });
    target.doNotHaveAccTv = butterknife.a.c_2.b(source, R.id.dont_have_acc_tv, "field 'doNotHaveAccTv'", TextView.class);
    // sign_in_btn has no field; its view is kept only so a() can remove the listener.
    view = butterknife.a.c_2.a(source, R.id.sign_in_btn, "method 'onSignInButtonClick'");
    signInView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onSignInButtonClick();
      }
    });
  }

  @Override
  public void a() {
    SignInFragment target = this.target;
    if (target == null) {
      // A second a() throws, so each binding must be unbound exactly once.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loginEt = null;
    target.passwordEt = null;
    target.forgotPassTv = null;
    target.doNotHaveAccTv = null;

    // Listeners are removed so the views stop calling into a fragment whose fields are now null.
    forgotPassView.setOnClickListener(null);
    forgotPassView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}

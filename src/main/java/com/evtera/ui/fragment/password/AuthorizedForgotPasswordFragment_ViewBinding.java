/*
 * View binder for the reset form. The constructor looks up the email field, both panels and the
 * progress bar by id and assigns them to the fragment. Debounced clicks on the send button go to
 * onSendButtonClick. unbind clears all of this and may run only once; ForgotPasswordFragment's
 * binder extends this class and calls this unbind after clearing its own field.
 */
package com.evtera.ui.fragment.password;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.view.CustomEmailEditTextView;

public class AuthorizedForgotPasswordFragment_ViewBinding implements Unbinder {
  private AuthorizedForgotPasswordFragment target;

  /**
   * Kept only so that unbind can detach the send button's listener.
   */
  private View view;

  public AuthorizedForgotPasswordFragment_ViewBinding(AuthorizedForgotPasswordFragment target,
      View source) {
    this.target = target;

    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", CustomEmailEditTextView.class);
    target.forgotPassForm = Utils.findRequiredViewAsType(source, R.id.forgot_pass_form, "field 'forgotPassForm'", LinearLayout.class);
    target.forgotEmailSent = Utils.findRequiredViewAsType(source, R.id.forgot_email_sent, "field 'forgotEmailSent'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onSendButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizedForgotPasswordFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.forgotPassForm = null;
    target.forgotEmailSent = null;
    target.progressBar = null;

    view.setOnClickListener(null);
    view = null;
  }
}

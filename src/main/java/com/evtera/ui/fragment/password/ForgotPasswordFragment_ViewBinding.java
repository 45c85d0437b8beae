/*
 * Extends the parent binder with the return text. The parent constructor binds the shared fields
 * first. unbind clears returnTv before delegating to the parent, and its own target field makes a
 * second call throw here too.
 */
package com.evtera.ui.fragment.password;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evtera.R;

public class ForgotPasswordFragment_ViewBinding extends AuthorizedForgotPasswordFragment_ViewBinding {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.returnTv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'returnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnTv = null;

    super.unbind();
  }
}

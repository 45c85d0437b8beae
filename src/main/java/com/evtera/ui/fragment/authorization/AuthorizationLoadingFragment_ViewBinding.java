package com.evtera.ui.fragment.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evtera.R;

/**
 * Created by ButterKnife.a to fill messageTv. a() clears the field and may run only once.
 */
public class AuthorizationLoadingFragment_ViewBinding implements Unbinder {
  private AuthorizationLoadingFragment target;

  public AuthorizationLoadingFragment_ViewBinding(AuthorizationLoadingFragment target,
      View source) {
    this.target = target;

    target.messageTv = butterknife.a.c_2.b(source, R.id.messageTv, "field 'messageTv'", TextView.class);
  }

  @Override
  public void a() {
    AuthorizationLoadingFragment target = this.target;
    if (target == null) {
      // A second a() throws, so each binding must be unbound exactly once.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.messageTv = null;
  }
}

/*
 * Links the try_again_btn view to onClickTryAgain when built with the fragment and its root view,
 * and removes that link in unbind. Clicks pass through DebouncingOnClickListener, which filters
 * rapid repeats.
 */
package com.evtera.ui.fragment.home.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class ConnectionErrorOopsFragment_ViewBinding implements Unbinder {
  private ConnectionErrorOopsFragment target;

  private View tryAgainView;

  public ConnectionErrorOopsFragment_ViewBinding(final ConnectionErrorOopsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.try_again_btn, "method 'onClickTryAgain'");
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTryAgain();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}

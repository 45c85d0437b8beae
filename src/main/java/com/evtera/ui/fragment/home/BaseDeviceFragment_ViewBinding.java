/*
 * Binds the device details button to onFeederDetailsClick through a debouncing click listener;
 * unbind removes that listener and clears the target.
 */
package com.evtera.ui.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class BaseDeviceFragment_ViewBinding implements Unbinder {
  private BaseDeviceFragment target;

  private View detailsButtonView;

  public BaseDeviceFragment_ViewBinding(final BaseDeviceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.device_details_button_fl, "method 'onFeederDetailsClick'");
    detailsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeederDetailsClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDeviceFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    detailsButtonView.setOnClickListener(null);
    detailsButtonView = null;
  }
}

/*
 * Connects a DeviceListAdapter.DeviceHolder to the views of its item layout through ButterKnife.
 * The constructor looks up each required view in source, stores it in the holder's fields, and
 * sends the container's clicks and long clicks to the holder's handlers. unbind undoes this once,
 * and a second call throws IllegalStateException.
 */
package com.evtera.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class DeviceListAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.DeviceHolder target;

  /**
   * Its own reference to the container, kept so unbind can detach both listeners after the
   * holder's field has been nulled.
   */
  private View deviceItemContainerView;

  public DeviceListAdapter$DeviceHolder_ViewBinding(final DeviceListAdapter.DeviceHolder target, View source) {
    this.target = target;

    View view;
    target.deviceNameTextView = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'deviceNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_device_container, "field 'deviceItemContainerView', method 'onItemClick', and method 'onItemLongClick'");
    target.deviceItemContainerView = view;
    deviceItemContainerView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onItemLongClick(v);
      }
    });
    target.invalidScheduleIndicator = Utils.findRequiredView(source, R.id.item_invalid_schedule, "field 'invalidScheduleIndicator'");
  }

  @Override
  public void unbind() {
    DeviceListAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the null check above.
    this.target = null;

    target.deviceNameTextView = null;
    target.deviceItemContainerView = null;
    target.invalidScheduleIndicator = null;

    deviceItemContainerView.setOnClickListener(null);
    deviceItemContainerView.setOnLongClickListener(null);
    deviceItemContainerView = null;
  }
}

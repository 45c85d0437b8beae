/*
 * Fills a FeederDaysAdapter.DayHolder's text and card fields from its layout and reads the
 * day_colors integer array through the source view's resources. unbind clears the two view fields
 * once, leaving the colour array set, and throws if it is called again.
 */
package com.evtera.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class FeederDaysAdapter$DayHolder_ViewBinding implements Unbinder {
  private FeederDaysAdapter.DayHolder target;

  public FeederDaysAdapter$DayHolder_ViewBinding(FeederDaysAdapter.DayHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'textTv'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.bubble_container, "field 'containerView'", CardView.class);
    Context context = source.getContext();
    // The array is read once per holder, when the holder is connected to its views, not on each
    // onBind.
    target.dayColors = context.getResources().getIntArray(R.array.day_colors);
  }

  @Override
  public void unbind() {
    FeederDaysAdapter.DayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.containerView = null;
  }
}

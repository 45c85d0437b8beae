/*
 * Connects a MealTypeAdapter.MealTypeHolder to the image and text views of its layout and sends
 * debounced clicks on the row container to onRootViewClick. The custom-meal binding subclasses it
 * and calls both its constructor and its unbind, so this class handles only the shared fields.
 */
package com.evtera.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class MealTypeAdapter$MealTypeHolder_ViewBinding implements Unbinder {
  private MealTypeAdapter.MealTypeHolder target;

  /**
   * Held so unbind can detach the listener, since the holder itself has no field for this view.
   */
  private View recyclerContainerView;

  public MealTypeAdapter$MealTypeHolder_ViewBinding(final MealTypeAdapter.MealTypeHolder target, View source) {
    this.target = target;

    View view;
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.food_picture_iv, "field 'photoIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.food_title, "field 'titleTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.food_description, "field 'descriptionTv'", TextView.class);
    target.foodIndicatorIv = Utils.findRequiredViewAsType(source, R.id.food_action_icon_iv, "field 'foodIndicatorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.recycler_container, "method 'onRootViewClick'");
    recyclerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    MealTypeAdapter.MealTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    target.photoIv = null;
    target.titleTv = null;
    target.descriptionTv = null;
    target.foodIndicatorIv = null;

    recyclerContainerView.setOnClickListener(null);
    recyclerContainerView = null;
  }
}

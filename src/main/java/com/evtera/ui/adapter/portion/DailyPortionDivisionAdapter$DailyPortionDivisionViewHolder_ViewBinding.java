/*
 * Connects a DailyPortionDivisionViewHolder to its meal row. The constructor fills the name and
 * time text fields and routes remove_meal clicks to removeMeal. Clicks on the item_meal view go to
 * editMeal, along with the clicked view. Both click views are held so unbind can detach their
 * listeners, and the target field doubles as the cleared flag, so unbinding twice throws.
 */
package com.evtera.ui.adapter.portion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public final class DailyPortionDivisionAdapter$DailyPortionDivisionViewHolder_ViewBinding implements Unbinder {
  private DailyPortionDivisionAdapter.DailyPortionDivisionViewHolder target;

  private View removeMealView;

  private View itemMealView;

  public DailyPortionDivisionAdapter$DailyPortionDivisionViewHolder_ViewBinding(
      final DailyPortionDivisionAdapter.DailyPortionDivisionViewHolder target, View source) {
    this.target = target;

    View view;
    target.mealNameTv = Utils.findRequiredViewAsType(source, R.id.meal_name, "field 'mealNameTv'", TextView.class);
    target.mealTimeTv = Utils.findRequiredViewAsType(source, R.id.meal_time, "field 'mealTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_meal, "method 'removeMeal'");
    removeMealView = view;
    // Each listener uses the target captured when the binding was built, not the field. It keeps
    // calling that holder until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.removeMeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_meal, "method 'editMeal'");
    itemMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editMeal(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DailyPortionDivisionAdapter.DailyPortionDivisionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mealNameTv = null;
    target.mealTimeTv = null;

    removeMealView.setOnClickListener(null);
    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released holder.
    removeMealView = null;
    itemMealView.setOnClickListener(null);
    itemMealView = null;
  }
}

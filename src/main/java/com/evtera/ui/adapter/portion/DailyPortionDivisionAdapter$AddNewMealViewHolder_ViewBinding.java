/*
 * Connects an AddNewMealViewHolder to its row. A single lookup of the add_meal view both fills the
 * holder's addMealButton field and attaches a click listener that calls addMeal. unbind clears the
 * field and the listener and may run only once; a second call throws.
 */
package com.evtera.ui.adapter.portion;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public final class DailyPortionDivisionAdapter$AddNewMealViewHolder_ViewBinding implements Unbinder {
  private DailyPortionDivisionAdapter.AddNewMealViewHolder target;

  private View addMealView;

  public DailyPortionDivisionAdapter$AddNewMealViewHolder_ViewBinding(
      final DailyPortionDivisionAdapter.AddNewMealViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_meal, "field 'addMealButton' and method 'addMeal'");
    // castView throws if the found view is not an ImageButton. Because of that, the field and the
    // click target are always the same view.
    target.addMealButton = Utils.castView(view, R.id.add_meal, "field 'addMealButton'", ImageButton.class);
    addMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addMeal();
      }
    });
  }

  @Override
  public void unbind() {
    DailyPortionDivisionAdapter.AddNewMealViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMealButton = null;

    addMealView.setOnClickListener(null);
    addMealView = null;
  }
}

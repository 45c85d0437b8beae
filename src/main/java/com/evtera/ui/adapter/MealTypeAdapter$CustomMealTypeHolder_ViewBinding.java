/*
 * Extends the MealTypeHolder binding for the swipeable custom-meal row. The parent constructor
 * binds the shared fields and the root click first, then this one binds the swipe layout and three
 * buttons, each sending debounced clicks to a holder method. unbind clears its own part and then
 * the parent's.
 */
package com.evtera.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class MealTypeAdapter$CustomMealTypeHolder_ViewBinding extends MealTypeAdapter$MealTypeHolder_ViewBinding {
  /**
   * A separate reference typed to the subclass, since the parent keeps its own target field
   * private.
   */
  private MealTypeAdapter.CustomMealTypeHolder target;

  private View openEditMealLayoutView;

  private View editButtonView;

  private View deleteButtonView;

  public MealTypeAdapter$CustomMealTypeHolder_ViewBinding(final MealTypeAdapter.CustomMealTypeHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRevealLayout.class);
    view = Utils.findRequiredView(source, R.id.open_edit_meal_layout_btn, "method 'onOpenEditMealLayoutClick'");
    openEditMealLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenEditMealLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_ib, "method 'onEditMealClick'");
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMealClick(v);
      }
    });
    // The delete button is wired to the holder method named onOpenEditMealLayoutBtn, which passes
    // the item to the delete listener.
    view = Utils.findRequiredView(source, R.id.delete_ib, "method 'onOpenEditMealLayoutBtn'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenEditMealLayoutBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    MealTypeAdapter.CustomMealTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;

    openEditMealLayoutView.setOnClickListener(null);
    openEditMealLayoutView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;

    // Runs last; a repeated unbind already throws at this class's null check before reaching it.
    super.unbind();
  }
}

/*
 * Binds the fragment's views and handlers by id. The constructor looks up the required views and
 * stores them in the fragment's fields. It then attaches a text watcher to the filter and click
 * listeners to the no-match image and the clear button. unbind detaches these and clears the
 * fields, and it may run only once.
 */
package com.evtera.ui.fragment.home.feeder.schedule.meal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.evtera.R;

public class SelectMealTypeFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. Null means the bindings have already been cleared.
   */
  private SelectMealTypeFragment target;

  /**
   * The bound views are kept here so unbind can remove listeners after the fragment's fields are
   * nulled.
   */
  private View viewFoodFilterEt;

  private TextWatcher viewFoodFilterEtTextWatcher;

  private View viewNoMatchIv;

  private View viewFoodFilterClear;

  public SelectMealTypeFragment_ViewBinding(final SelectMealTypeFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout fails here, at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.food_rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    view = Utils.findRequiredView(source, R.id.food_filter_et, "field 'filterEt' and method 'onFilterTextChanged'");
    target.filterEt = Utils.castView(view, R.id.food_filter_et, "field 'filterEt'", TextView.class);
    viewFoodFilterEt = view;
    // Only afterTextChanged forwards to the fragment, matching its AFTER_TEXT_CHANGED binding.
    viewFoodFilterEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onFilterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewFoodFilterEtTextWatcher);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_match_iv, "method 'onClickNoMatchImage'");
    viewNoMatchIv = view;
    // The debouncing listener ignores a further click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoMatchImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_filter_clear, "method 'onClearFilterClick'");
    viewFoodFilterClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMealTypeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from reaching views of a destroyed layout.
    target.recyclerView = null;
    target.emptyContainer = null;
    target.filterEt = null;
    target.swipeRefreshLayout = null;

    ((TextView) viewFoodFilterEt).removeTextChangedListener(viewFoodFilterEtTextWatcher);
    // The watcher is removed on the line above before the fields are cleared, so later text
    // changes no longer call into the fragment.
    viewFoodFilterEtTextWatcher = null;
    viewFoodFilterEt = null;
    viewNoMatchIv.setOnClickListener(null);
    viewNoMatchIv = null;
    viewFoodFilterClear.setOnClickListener(null);
    viewFoodFilterClear = null;
  }
}

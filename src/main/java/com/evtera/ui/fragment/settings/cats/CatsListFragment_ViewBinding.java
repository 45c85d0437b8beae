/*
 * Binds the cat list, the empty container and the refresh layout of a CatsListFragment by id.
 * Clicks on add_cat_btn are routed through a debouncing listener to onAddCatButtonClick. unbind
 * nulls the fields, detaches the listener and throws if it is called a second time.
 */
package com.evtera.ui.fragment.settings.cats;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class CatsListFragment_ViewBinding implements Unbinder {
  private CatsListFragment target;

  /**
   * Held only so unbind can remove the click listener, which otherwise keeps a reference to the
   * fragment.
   */
  private View addCatButtonView;

  public CatsListFragment_ViewBinding(final CatsListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cats_rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_cat_btn, "method 'onAddCatButtonClick'");
    addCatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddCatButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CatsListFragment target = this.target;
    // target is cleared first, so a repeated unbind fails here before touching the already-null
    // button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyContainer = null;
    target.swipeRefreshLayout = null;

    addCatButtonView.setOnClickListener(null);
    addCatButtonView = null;
  }
}

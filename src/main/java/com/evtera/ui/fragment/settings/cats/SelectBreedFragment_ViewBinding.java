/*
 * Looks up the breed list, the empty container and the refresh layout of a SelectBreedFragment by
 * id and assigns them to its fields; unbind nulls them again. No listeners are installed, so
 * unbind has nothing else to detach.
 */
package com.evtera.ui.fragment.settings.cats;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class SelectBreedFragment_ViewBinding implements Unbinder {
  private SelectBreedFragment target;

  public SelectBreedFragment_ViewBinding(SelectBreedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.breed_rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectBreedFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyContainer = null;
    target.swipeRefreshLayout = null;
  }
}

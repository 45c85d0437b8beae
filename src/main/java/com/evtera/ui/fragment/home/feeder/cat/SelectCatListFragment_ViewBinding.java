/*
 * Connects the fragment's layout to its fields. The constructor finds each required view, wires
 * the add-cat button to onAddCatButtonClick and reads maxCatPerFeeder from resources, and unbind
 * clears those references. The constructor needs the inflated view, and unbind may be called only
 * once.
 */
package com.evtera.ui.fragment.home.feeder.cat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class SelectCatListFragment_ViewBinding implements Unbinder {

    private SelectCatListFragment target;
    private View addCatButton;

    /**
     * findRequiredView throws if an id is absent from source, so the layout must contain all four
     * views.
     */
    public SelectCatListFragment_ViewBinding(SelectCatListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cats_rv, "field 'recyclerView'", RecyclerView.class);
        target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        addCatButton = Utils.findRequiredView(source, R.id.add_cat_btn, "method 'onAddCatButtonClick'");
        // The debouncing listener suppresses rapid repeated clicks, so a burst of taps does not
        // queue several navigations.
        addCatButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onAddCatButtonClick();
            }
        });

        target.maxCatPerFeeder = source.getContext()
                                       .getResources()
                                       .getInteger(R.integer.max_cat_per_feeder);
    }

    @Override
    public void unbind() {
        SelectCatListFragment target = this.target;
        // A null target marks an earlier unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyContainer = null;
        target.swipeRefreshLayout = null;

        // Clearing the listener drops its reference to the fragment.
        addCatButton.setOnClickListener(null);
        addCatButton = null;
    }
}

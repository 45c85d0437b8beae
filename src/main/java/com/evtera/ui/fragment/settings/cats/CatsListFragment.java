/*
 * Lists the user's cats. onCreate builds the adapter around the injected RequestManager, and
 * onViewCreated wires the RecyclerView, the empty-state observer and pull-to-refresh. onResume
 * turns the refresh spinner on and calls loadCats, which subscribes to the LoadSyncItemsUseCase
 * Single. A result goes to the adapter and an error goes to handleError, and both paths stop the
 * spinner. Item taps, the add button and back presses all go through the parent fragment's router,
 * so the fragment must be hosted inside a parent that implements RouterProvider.
 */
package com.evtera.ui.fragment.settings.cats;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.adapter.cat.CatDetailsAdapter;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.Cat;
import com.evtera.ui.view.EmptyStateObserver;
import com.evtera.ui.view.VerticalSpaceDecoration;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CatsListFragment extends BaseFragment implements BackPressListener {

    private final AppLogger tracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Filled by CatsListFragmentInjector and read by loadCats.
     */
    LoadSyncItemsUseCase presenter;
    RequestManager scheduler;
    @BindView(R.id.cats_rv)
    RecyclerView recyclerView;
    @BindView(R.id.empty_container)
    View emptyContainer;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private CatDetailsAdapter adapter;

    /**
     * The cast throws ClassCastException if the parent is not a RouterProvider. With no parent
     * fragment at all, the cast passes null through and the else branch throws
     * IllegalStateException.
     */
    private void openCatDetails(Cat cat) {
        RouterProvider p = (RouterProvider) getParentFragment();
        if (p != null) {
            // Hands the route name "view_cat" and the tapped cat to the router's a.
            p.getRouter().a("view_cat", cat);
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
    }

    private void onCatsLoaded(List cats) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(cats);
    }

    private void refreshList() throws Exception {
        adapter.notifyDataSetChanged();
    }

    private void stopRefreshing() throws Exception {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadError(Throwable error) throws Exception {
        swipeRefreshLayout.setRefreshing(false);

        adapter.notifyDataSetChanged();

        handleError(error);
    }

    /**
     * Both doOnDispose actions run only if the subscription is disposed before the Single
     * finishes; they hide the spinner and redraw the list. On success or error, the subscribe
     * callbacks do that work instead. CheckResult is suppressed because the returned Disposable is
     * not kept.
     */
    @SuppressLint("CheckResult")
    private void loadCats() {
        presenter.loadItems()
                .doOnDispose(this::stopRefreshing)
                .doOnDispose(this::refreshList)
                .compose(this::bindSingleToActivityOnError)
                .subscribe(list -> onCatsLoaded(list), error -> onLoadError(error));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner is switched on here rather than inside loadCats, because a pull gesture
        // already shows it before calling loadCats. Loading on every resume means the list is
        // fetched again each time the fragment comes back to the front.
        swipeRefreshLayout.setRefreshing(true);
        loadCats();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cats_list_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // scheduler must already be injected when this runs, since the adapter is built with it.
        adapter = new CatDetailsAdapter(scheduler, this::openCatDetails);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tracker.sendToRemote(view.getContext(), "Screen - CatList");

        // The observer is created anew for each view, while the adapter lives from onCreate. A
        // recreated view therefore reuses the same adapter and the items it already holds.
        EmptyStateObserver observer = new EmptyStateObserver(recyclerView, emptyContainer, swipeRefreshLayout);
        observeWhileViewExists(adapter, observer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalSpaceDecoration(view.getContext(), R.dimen.cats_list_divider_height));

        // A pull calls loadCats, and onCatsLoaded or onLoadError hides the spinner the gesture
        // showed.
        swipeRefreshLayout.setOnRefreshListener(this::loadCats);
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);

        injector.inject(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.cat_list_title;
    }

    @Override
    public void handleBackPress() {
        // Same parent requirement as openCatDetails. The back press is forwarded to the router's
        // b.
        RouterProvider p = (RouterProvider) getParentFragment();
        if (p != null) {
            p.getRouter().b();
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
    }

    /**
     * Reached through the debouncing listener in CatsListFragment_ViewBinding. Passes only
     * "add_cat" to the router's a, with no cat argument.
     */
    @OnClick(R.id.add_cat_btn)
    void onAddCatButtonClick() {
        RouterProvider p = (RouterProvider) getParentFragment();
        if (p != null) {
            p.getRouter().a("add_cat");
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
    }
}

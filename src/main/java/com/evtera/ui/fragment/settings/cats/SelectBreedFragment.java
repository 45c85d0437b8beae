/*
 * Lists breeds for a Cat passed in through the arguments, and writes the tapped breed back onto
 * that Cat before navigating back. newInstance stores the Cat under "cat_arg", and onCreate reads
 * it back and gives its current breed id to the adapter. onViewCreated sets up the list and starts
 * loading. A tap copies the breed id and name from the DeviceInfo item and calls handleBackPress.
 * The change goes only onto the Cat held in selectedCat; this fragment neither saves it nor
 * returns it.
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

import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.usecase.list.LoadItemsUseCase;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.adapter.cat.SelectBreedAdapter;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.DeviceInfo;
import com.evtera.ui.view.EmptyStateObserver;
import com.evtera.ui.view.VerticalSpaceDecoration;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SelectBreedFragment extends BaseFragment implements BackPressListener {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    LoadItemsUseCase presenter;
    RequestManager scheduler;
    @BindView(R.id.breed_rv)
    RecyclerView recyclerView;
    @BindView(R.id.empty_container)
    View emptyContainer;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private SelectBreedAdapter adapter;

    /**
     * Null when the arguments hold no Cat; a tap then still navigates back.
     */
    private Cat selectedCat;

    /**
     * Use this factory: onCreate calls getArguments() without a null check, so a fragment created
     * without arguments fails there.
     */
    public static SelectBreedFragment newInstance(Cat selectedCat) {

        Bundle args = new Bundle();
        args.putParcelable("cat_arg", selectedCat);

        SelectBreedFragment fragment = new SelectBreedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The breed id comes from getSerialNumber and the name from getFirmwareVersion of the selected
     * item. With no cat, nothing is written, but the screen still closes.
     */
    private void onBreedSelected(DeviceInfo deviceInfo) {
        if (selectedCat != null) {

            selectedCat.setBreedId(deviceInfo.getSerialNumber());
            selectedCat.setBreedName(deviceInfo.getFirmwareVersion());

        }
        handleBackPress();
    }

    private void onBreedsLoaded(List breeds) throws Exception {
        swipeRefreshLayout.setRefreshing(false);

        adapter.setItems(breeds);
    }

    /**
     * Runs only if the subscription is disposed before the Single completes. This one action both
     * hides the spinner and redraws the list, where CatsListFragment splits the two across
     * separate actions.
     */
    private void refreshList() throws Exception {
        swipeRefreshLayout.setRefreshing(false);

        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable error) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();

        handleError(error);
    }

    /**
     * Loading starts from onViewCreated and from each pull, not from onResume. It therefore runs
     * once per view creation, unlike the cat list.
     */
    @SuppressLint("CheckResult")
    private void loadBreeds() {
        presenter.loadItems()
                .doOnDispose(this::refreshList)
                .compose(this::bindSingleToActivityOnError)
                .subscribe(list -> onBreedsLoaded(list), this::onLoadError);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_breed_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SelectBreedAdapter(scheduler, this::onBreedSelected);

        // The current breed id is passed to the adapter before any breeds arrive. A missing cat
        // leaves the adapter without a selected breed.
        selectedCat = getArguments().getParcelable("cat_arg");
        if (selectedCat != null) {
            adapter.setSelectedBreed(selectedCat.getBreedId());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        logger.sendToRemote(view.getContext(), "Screen - select breed");

        // The spinner is shown here by hand, because loadBreeds does not turn it on itself.
        swipeRefreshLayout.setRefreshing(true);

        EmptyStateObserver observer = new EmptyStateObserver(recyclerView, emptyContainer, swipeRefreshLayout);
        observeWhileViewExists(adapter, observer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalSpaceDecoration(view.getContext(), R.dimen.cats_list_divider_height));

        swipeRefreshLayout.setOnRefreshListener(this::loadBreeds);

        loadBreeds();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);

        injector.inject(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.choose_breed_screen_title;
    }

    @Override
    public void handleBackPress() {
        // Also called after a breed is picked. A parent that is not a RouterProvider throws
        // ClassCastException, and a missing parent throws IllegalStateException.
        RouterProvider p = (RouterProvider) getParentFragment();
        if (p != null) {
            p.getRouter().b();
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
    }

}

/*
 * Shows the cats available for a feeder device as a selectable list and saves the chosen set back
 * to that device. The cats the device already holds are copied into selectedCats as a baseline.
 * hasChanges compares that baseline with the adapter's current selection, and the result picks the
 * options menu (save or empty) and decides whether a back press asks for confirmation. Saving runs
 * confirmSave, which may prompt, then validateCatLimit, then persistSelection; on success the
 * baseline is reset so the following handleBackPress exits. Cat data comes from catRepository when
 * the view is created and on each swipe-to-refresh.
 */
package com.evtera.ui.fragment.home.feeder.cat;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.dialog.ConfirmExitDialogFragment;
import com.evtera.ui.adapter.cat.SelectCatAdapter;
import com.evtera.ui.fragment.home.DeviceConnectFragment;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.view.EmptyStateObserver;
import com.evtera.ui.view.VerticalSpaceDecoration;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;
import com.evtera.usecase.sync.SyncListUseCase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectCatListFragment extends DeviceConnectFragment implements BackPressListener {

    @BindView(R.id.cats_rv)
    RecyclerView recyclerView;
    @BindView(R.id.empty_container)
    View emptyContainer;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindInt(R.integer.max_cat_per_feeder)
    int maxCatPerFeeder;

    private SelectCatAdapter catAdapter;

    RequestManager imageLoader;
    LoadSyncItemsUseCase catRepository;
    SyncListUseCase catSelectionUseCase;

    /**
     * Baseline selection taken from the device; any difference between it and the adapter's
     * selection counts as an unsaved change.
     */
    private final Set<Cat> selectedCats = new HashSet<>();

    private final AppLogger screenTracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Only the device UUID is put into the arguments, under the key "device_uuid".
     */
    public static SelectCatListFragment newInstance(EvteRaDevice device) {
        Bundle bundle = new Bundle();
        bundle.putString("device_uuid", device.getUuid());

        SelectCatListFragment fragment = new SelectCatListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_cats_fragment, container, false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter's callback rebuilds the options menu whenever the adapter calls it, so
        // getMenuResId is evaluated again and the save item shows or hides.
        catAdapter = new SelectCatAdapter(imageLoader, () -> refreshOptionsMenu());

        // applyFeederCats receives the device and sets both the baseline and the adapter's initial
        // selection from its cats.
        bindObservable(this::applyFeederCats);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenTracker.sendToRemote(view.getContext(), "Screen - Feeder - Select Cat List");

        // The empty-state change also rebuilds the menu, because getMenuResId returns the empty
        // menu while the adapter has no items.
        EmptyStateObserver emptyObserver = new EmptyStateObserver(recyclerView, emptyContainer, swipeRefreshLayout) {
            @Override
            public void setEmptyState(boolean empty) {
                super.setEmptyState(empty);
                //rebuild options menu
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        };

        observeWhileViewExists(catAdapter, emptyObserver);
        recyclerView.setAdapter(catAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalSpaceDecoration(view.getContext(), R.dimen.content_dividing_gap));

        //load the cats
        swipeRefreshLayout.setOnRefreshListener(() -> reloadCats());
        // setRefreshing does not fire the refresh listener, so the spinner is turned on by hand
        // and reloadCats is also called directly.
        swipeRefreshLayout.setRefreshing(true);
        reloadCats();
    }


    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.save == item.getItemId()) {
            // Saving goes through the current device so confirmSave can check its schedule and
            // existing cats.
            bindObservable(device -> confirmSave(device));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rejects a selection larger than maxCatPerFeeder, while exactly the limit passes. With a
     * limit of 3, four selected cats show the limit message and return false.
     */
    public boolean validateCatLimit(Set<Cat> cats) {
        if (cats.size() > maxCatPerFeeder) {
            showMessage(R.string.cats_limit_reached_title, getString(R.string.cats_limit_reached_message, maxCatPerFeeder));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.select_cats_title;
    }

    @Override
    public void handleBackPress() {
        // With unsaved changes a confirmation dialog targeted at this fragment decides the exit.
        // Otherwise the parent's router exits directly, and the parent must implement
        // RouterProvider or the cast fails.
        if (hasChanges()) {
            ConfirmExitDialogFragment fragment = new ConfirmExitDialogFragment();
            fragment.setTargetFragment(this, 4);
            fragment.show(requireFragmentManager(), fragment.getClass().getName());
        } else {
            if (getParentFragment() == null) {
                throw new IllegalStateException(
                        "Fragment " + this + " not attached to a parentFragment");
            }
            ((RouterProvider) getParentFragment()).getRouter().exit();
        }
    }

    @Override
    public int getMenuResId() {
        // The save item appears only while the selection differs from the baseline.
        return hasChanges() ? R.menu.save_menu : R.menu.empty_menu;
    }

    @OnClick(R.id.add_cat_btn)
    void onAddCatButtonClick() {
        if (getParentFragment() == null) {
            throw new IllegalStateException(
                    "Fragment " + this + " not attached to a parentFragment");
        }
        ((RouterProvider) getParentFragment()).getRouter().navigateTo("add_cat");
    }

    private void onSaveConfirmed(DialogInterface dialog, int which) {
        saveSelectedCats();
    }

    private void onCatsLoaded(List<Cat> cats) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        catAdapter.setItems(cats);
    }

    /**
     * The device's cat set is replaced before syncing, so the device object carries the new
     * selection even if the sync fails. Completion leads to onSaveSucceeded and errors go to
     * handleError.
     */
    private void persistSelection(Set<Cat> cats, EvteRaDevice device) throws Exception {
        device.setCats(cats);
        catSelectionUseCase.sync(device)
                           .compose(this::passCompletableToActivity)
                           .subscribe(() -> onSaveSucceeded(), this::handleError);
    }

    /**
     * True only when an adapter is attached, it holds items, and its selection differs from the
     * baseline in size or members. Example: baseline {A, B} and selection {A, C} have equal sizes,
     * but containsAll fails, so the result is true. An empty list always yields false.
     */
    private boolean hasChanges() {
        return recyclerView.getAdapter() != null && (catAdapter.getItemCount() != 0 && (selectedCats.size() != catAdapter.getSelectedCats()
                                                                                                                         .size() || !selectedCats.containsAll(catAdapter.getSelectedCats())));
    }

    @SuppressLint("CheckResult")
    private void reloadCats() {
        // The dispose hook also stops the spinner, which covers a load that is disposed before it
        // succeeds or fails.
        catRepository.loadItems()
                     .doOnDispose(() -> onReloadFinished())
                     .compose(this::bindSingleToActivityOnError)
                     .subscribe(cats -> onCatsLoaded(cats), error -> onLoadError(error));
    }

    private void refreshOptionsMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void saveSelectedCats() {
        // The limit check runs on the adapter's selection before any device is fetched, so an
        // oversize selection never reaches persistSelection.
        final Set<Cat> cats = catAdapter.getSelectedCats();
        if (validateCatLimit(cats)) {
            bindObservable(device -> persistSelection(cats, device));
        }
    }

    private void onSaveSucceeded() {
        // The baseline must match first so that handleBackPress navigates back instead of showing
        // the exit dialog again.
        selectedCats.clear();
        selectedCats.addAll(catAdapter.getSelectedCats());
        handleBackPress();
    }

    private void onReloadFinished() throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        catAdapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable error) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        catAdapter.notifyDataSetChanged();
        handleError(error);
    }

    private void confirmSave(EvteRaDevice device) {
        // A device with no schedule or no cats is saved without a prompt; otherwise the user
        // confirms first. Without a context nothing is shown and nothing is saved.
        if (TextUtils.isEmpty(device.getScheduleId()) || device.getCats().isEmpty()) {
            saveSelectedCats();
        } else if (getContext() != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(R.string.select_cat_save_conformation_title);
            dialog.setMessage(R.string.select_cat_save_conformation_message);
            dialog.setPositiveButton(R.string.continue_btn,
                    (dialogInterface, id) -> onSaveConfirmed(dialogInterface, id));
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.show();
        }
    }

    /**
     * Sets the baseline and the adapter's selection from the same device set, and gives the
     * adapter the device id to associate with.
     */
    private void applyFeederCats(EvteRaDevice device) throws Exception {
        final Set<Cat> deviceCats = device.getCats();
        selectedCats.clear();
        selectedCats.addAll(deviceCats);

        catAdapter.setSelectedCats(deviceCats);
        catAdapter.setAssociatedId(device.getId());
    }
}

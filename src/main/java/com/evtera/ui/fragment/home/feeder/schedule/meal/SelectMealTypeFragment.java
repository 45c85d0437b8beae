/*
 * Screen listing meal types as DeviceSettings items, which the user can filter, pick, add, rename
 * or remove. The current choice is the DeviceSettings held in the fragment arguments. Picking or
 * adding a type writes its fields into that object through copyMealType instead of returning a
 * result, then goes back through the parent's router. The list is loaded by mealTypeApi.loadSorted
 * when the view is created and on each swipe refresh. Additions go through
 * mealTypeRepository.search, renames through mealTypeDao.search and removals through
 * mealTypeCache.delete. Each of those chains is bound to the activity by BaseFragment compose
 * helpers before it is subscribed.
 */
package com.evtera.ui.fragment.home.feeder.schedule.meal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.search.SearchHistoryDeleter;
import com.evtera.search.SearchInteractor;
import com.evtera.search.SearchQueryLoader;
import com.evtera.search.SortedItemsLoader;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.adapter.MealTypeAdapter;
import com.evtera.ui.view.EmptyStateObserver;
import com.evtera.ui.view.VerticalSpaceDecoration;
import com.evtera.logging.AppLogger;
import com.evtera.rx.TypedConsumer;

import java.util.List;

public class SelectMealTypeFragment extends BaseFragment implements BackPressListener {

    /**
     * Key under which newInstance stores the DeviceSettings and getMealType reads it back.
     */
    private static final String MEAL_TYPE_ARG = "meal_type_arg";

    /**
     * These five fields are package-private so SelectMealTypeFragmentInjector can assign them when
     * inject runs.
     */
    RequestManager requestManager;
    SearchInteractor mealTypeRepository;
    SearchHistoryDeleter mealTypeCache;
    SearchQueryLoader mealTypeDao;
    SortedItemsLoader mealTypeApi;

    private final AppLogger analyticsTracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    /**
     * Built in onCreate rather than onViewCreated, so it lives across view recreation. Only the
     * views and observers are rebuilt.
     */
    private MealTypeAdapter adapter;

    /**
     * mealType must not be null. A null value is stored as is, and getMealType then throws in
     * onCreate.
     */
    public static SelectMealTypeFragment newInstance(DeviceSettings mealType) {
        Bundle args = new Bundle();
        args.putParcelable(MEAL_TYPE_ARG, mealType);
        SelectMealTypeFragment fragment = new SelectMealTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_food_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestManager must already be set here, because the adapter receives it. A tap on a row
        // goes to updateSelected, and the row's rename and remove actions open their dialogs.
        adapter = new MealTypeAdapter(requestManager, this::updateSelected, this::showRenameDialog, this::showRemoveDialog);
        // Marks the argument-held type as selected. This throws if the arguments carry no meal
        // type.
        adapter.setSelectedMealType(getMealType());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsTracker.sendToRemote(view.getContext(), "Screen - Feeder - Select Meal Type List");
        EmptyStateObserver emptyStateObserver = new EmptyStateObserver(recyclerView, emptyContainer, swipeRefreshLayout);
        // The observer holds views that are rebuilt with each view, so it is attached only while
        // the view exists.
        observeWhileViewExists(adapter, emptyStateObserver);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalSpaceDecoration(view.getContext(), R.dimen.content_dividing_gap));
        swipeRefreshLayout.setOnRefreshListener(this::loadMealTypes);
        // A programmatic setRefreshing(true) does not fire the refresh listener, so the first load
        // is started by hand on the next line.
        swipeRefreshLayout.setRefreshing(true);
        loadMealTypes();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_meal_type) {
            // The add item opens a blank edit dialog, and the entered text goes to addMealType.
            showEditDialog(requireContext(), this::addMealType, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getMenuResId() {
        return R.menu.select_meal_type_menu;
    }

    @Override
    public int getTitleResId() {
        return R.string.select_meal_type_title;
    }

    /**
     * Returns the argument object itself, and copyMealType mutates it in place. It throws
     * UnsupportedOperationException when the arguments or the value are missing.
     */
    public DeviceSettings getMealType() {
        Bundle args = getArguments();
        if (args != null) {
            DeviceSettings mealType = args.getParcelable(MEAL_TYPE_ARG);
            if (mealType != null) {
                return mealType;
            }
        }
        throw new UnsupportedOperationException("meal type is null");
    }

    @OnClick(R.id.food_filter_clear) void onClearFilterClick() {
        // Setting null text fires afterTextChanged through the bound watcher. That re-runs
        // onFilterTextChanged with an empty string.
        filterEt.setText(null);
    }

    @Override
    public void handleBackPress() {
        // The parent must exist and implement RouterProvider. Without a parent this throws
        // IllegalStateException, and a parent of another type causes a ClassCastException.
        if (getParentFragment() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
        ((RouterProvider) getParentFragment()).getRouter().b();
    }

    private void showEditDialog(
        Context context,
        TypedConsumer<String> consumer,
        String initialValue
    ) {
        // Inflated with a null root, because setView gives the dialog the parent.
        AppCompatEditText editText = (AppCompatEditText) LayoutInflater.from(getContext())
            .inflate(R.layout.dialog_add_meal_type, null, false);
        // Prefills only non-empty values. The add dialog opens blank, and the rename dialog shows
        // the current serial.
        if (!TextUtils.isEmpty(initialValue)) {
            editText.setText(initialValue);
        }
        // The positive button passes the text unchanged, even when empty, to the consumer. Cancel
        // only dismisses the dialog.
        new android.support.v7.app.AlertDialog.Builder(context).setTitle(R.string.select_meal_type_dialog_title)
            .setView(editText)
            .setPositiveButton(R.string.select_meal_type_dialog_positive, (dialog, which) -> acceptEditedText(consumer, editText, dialog, which))
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    private void showRenameDialog(Context context, DeviceSettings mealType) {
        // The dialog opens with getSerial, the value that renameMealType replaces.
        showEditDialog(context, value -> applyRename(mealType, value), mealType.getSerial());
    }

    private void showRemoveDialog(Context context, DeviceSettings mealType) {
        // Deletion starts only from the OK button.
        new android.support.v7.app.AlertDialog.Builder(context).setTitle(R.string.select_meal_type_remove_meal_title)
            .setMessage(R.string.select_meal_type_remove_meal_description)
            .setPositiveButton(R.string.ok, (dialog, which) -> confirmRemove(mealType, dialog, which))
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    private static void acceptEditedText(
        TypedConsumer<String> consumer,
        AppCompatEditText editText,
        DialogInterface dialog,
        int which
    ) {
        consumer.accept(editText.getText().toString());
    }

    private void confirmRemove(DeviceSettings mealType, DialogInterface dialog, int which) {
        deleteMealType(mealType);
    }

    private void applyRename(DeviceSettings mealType, String renamed) {
        renameMealType(mealType, renamed);
    }

    @SuppressLint("CheckResult")
    private void renameMealType(DeviceSettings mealType, String serialNumber) {
        String oldName = mealType.getSerial();
        // The position is read before setSerial changes the object, so the lookup sees the item as
        // it was. The new serial shows at once, and doAfterTerminate redraws that row after either
        // success or failure.
        int position = adapter.getItems().indexOf(mealType);
        mealType.setSerial(serialNumber);
        // The old name is restored if the update fails.
        mealTypeDao.search(mealType)
            .doOnError(e -> revertName(mealType, oldName, e))
            .compose(this::bindSingleToActivity)
            .doAfterTerminate(() -> refreshItem(position))
            .subscribe(this::applyUpdatedMealType, this::handleError);
    }

    private static void revertName(DeviceSettings mealType, String oldName, Throwable throwable) throws Exception {
        mealType.setSerial(oldName);
    }

    private void applyUpdatedMealType(DeviceSettings deviceSettings) {
        // The DeviceSettings returned by mealTypeDao overwrites the fields of the argument-held
        // selection.
        copyMealType(deviceSettings);
    }

    @SuppressLint("CheckResult")
    private void deleteMealType(DeviceSettings mealType) {
        // toSingle turns the Completable into a Single that emits the same mealType, so
        // removeMealType knows which item went away.
        mealTypeCache.delete(mealType)
            .compose(this::bindCompletableToActivity)
            .toSingle(() -> mealType)
            .subscribe(this::removeMealType, this::handleError);
    }

    private void removeMealType(DeviceSettings mealType) {
        // The selected meal type was removed: reset the selection and tell the user.
        if (mealType.equals(getMealType())) {
            // The argument object cannot be swapped for another, so its fields are cleared by
            // copying a blank DeviceSettings into it.
            copyMealType(new DeviceSettings());
            adapter.setSelectedMealType(null);
            // getContext is null once the fragment is detached, and then no dialog is shown.
            if (getContext() != null) {
                new android.support.v7.app.AlertDialog.Builder(getContext()).setTitle(R.string.select_meal_type_removed_meal_title)
                    .setMessage(R.string.select_meal_type_removed_meal_description)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            }
        }
        // The index is taken before removal so that notifyItemRemoved animates the right row. The
        // item is removed from both getItems and the adapter's own removeMealType.
        int position = adapter.getItems().indexOf(mealType);
        adapter.getItems().remove(position);
        adapter.removeMealType(mealType);
        adapter.notifyItemRemoved(position);
    }

    private void refreshItem(int position) throws Exception {
        adapter.notifyItemChanged(position);
    }

    @SuppressLint("CheckResult")
    private void addMealType(String serialNumber) {
        // The result of the search becomes the selection, and updateSelected then leaves the
        // screen.
        mealTypeRepository.search(serialNumber)
            .compose(this::bindSingleToActivity)
            .subscribe(this::updateSelected, this::handleError);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // Stops the spinner and redraws the list before the error is reported.
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        handleError(throwable);
    }

    @OnClick(R.id.no_match_iv)
    void onClickNoMatchImage(View view) {
        showEditDialog(view.getContext(), this::addMealType, null);
    }

    @OnTextChanged(value = R.id.food_filter_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onFilterTextChanged(Editable editable) {
        adapter.filter(editable.toString());
    }

    @SuppressLint("CheckResult")
    private void loadMealTypes() {
        // doOnDispose stops the spinner and redraws if the load is disposed before it finishes.
        mealTypeApi.loadSorted()
            .doOnDispose(this::clearMealTypes)
            .compose(this::bindSingleToActivityOnError)
            .subscribe(this::onMealTypesLoaded, this::onLoadError);
    }

    private void clearMealTypes() throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * The current filter text is applied again after new items arrive, so a refresh keeps the
     * user's filter.
     */
    private void onMealTypesLoaded(List list) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(list);
        adapter.filter(filterEt.getText().toString());
    }

    /**
     * Choosing a type writes it into the selection and closes the screen.
     */
    private void updateSelected(DeviceSettings mealType) {
        copyMealType(mealType);
        handleBackPress();
    }

    /**
     * Copies the name, serial, model, firmware and mode one by one. A field not listed here is not
     * carried over.
     */
    private void copyMealType(DeviceSettings mealType) {
        DeviceSettings selected = getMealType();
        selected.setName(mealType.getName());
        selected.setSerial(mealType.getSerial());
        selected.setModel(mealType.getModel());
        selected.setFirmware(mealType.getFirmware());
        selected.setMode(mealType.getMode());
    }

    /**
     * Set by SelectMealTypeFragment_ViewBinding and cleared in unbind, so they are valid only
     * while the view exists.
     */
    @BindView(R.id.empty_container) View emptyContainer;
    @BindView(R.id.food_filter_et) TextView filterEt;
    @BindView(R.id.food_rv) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
}

/*
 * Shows a feeder's settings (its name, its cats and a summary of its feeding schedule) and lets
 * the user dispense food or open the schedule and cat-picker screens. On each resume it gets the
 * current device from the base class through subscribeToDevice and binds it. It then looks up the
 * schedule by device UUID and shows the days, daily portion and meal count, or the no-schedule
 * content when the lookup fails with a broken connection. The two adapters are made once in
 * onCreate and attached to the RecyclerViews when the view is set up. The dispense button stays
 * disabled while a dispense runs and is enabled again when it ends either way.
 */
package com.evtera.ui.fragment.home.feeder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.connect.task.MoveNowAction;
import com.evtera.domain.usecase.DeviceInfoLookup;
import com.evtera.di.AppInjector;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.adapter.FeederDaysAdapter;
import com.evtera.ui.adapter.cat.CatBubbleAdapter;
import com.evtera.ui.fragment.home.BaseDeviceFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.view.HorizontalSpaceDecoration;
import com.evtera.logging.AppLogger;
import com.evtera.logging.TotalCalculator;
import com.evtera.exception.connection.ConnectionBrokenException;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The results of the subscribe calls here are not kept, so the lint check for that is suppressed.
 */
@SuppressLint("CheckResult")
public class FeederFragment extends BaseDeviceFragment {

    /**
     * These are set by FeederFragment_ViewBinding from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R.id.device_name) TextView deviceNameTv;
    @BindView(R.id.selected_state_tv) TextView daysTv;
    @BindView(R.id.selected_cats_rv) RecyclerView catsRv;
    @BindView(R.id.selected_days_rv) RecyclerView daysRv;
    @BindView(R.id.feeding_daily_portion_content) TextView dailyPortion;
    @BindView(R.id.feeding_meals_content) TextView mealsNumber;
    @BindView(R.id.dispense_food_btn) ImageButton dispenseFoodBtn;
    @BindView(R.id.feeding_schedule_content) View scheduleContainer;
    @BindView(R.id.feeding_have_not_schedule_content) View haveNotScheduleContainer;
    @BindView(R.id.not_synced_indicator) View notSyncedIndicator;
    @BindView(R.id.total_cats_count_tv) TextView totalCatsCountTv;
    @BindView(R.id.no_cats_suggest_tv) TextView noCatsSuggestTv;
    /**
     * They are made once in onCreate so they outlive view recreation; setupViews attaches them,
     * and bindDevice and showSelectedDays give them items.
     */
    private CatBubbleAdapter catsAdapter;
    private FeederDaysAdapter daysAdapter;
    // Calendar day-of-week constant to the string resource of its name
    private static final SparseIntArray dayNameResIds = new SparseIntArray();

    static {
        dayNameResIds.put(Calendar.SUNDAY, R.string.day_picker_sunday);
        dayNameResIds.put(Calendar.MONDAY, R.string.day_picker_monday);
        dayNameResIds.put(Calendar.TUESDAY, R.string.day_picker_tuesday);
        dayNameResIds.put(Calendar.WEDNESDAY, R.string.day_picker_wednesday);
        dayNameResIds.put(Calendar.THURSDAY, R.string.day_picker_thursday);
        dayNameResIds.put(Calendar.FRIDAY, R.string.day_picker_friday);
        dayNameResIds.put(Calendar.SATURDAY, R.string.day_picker_saturday);
    }

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    /**
     * These are package-private so FeederFragmentInjector can set them when inject runs; the code
     * here reads them without null checks.
     */
    DeviceInfoLookup feedingScheduleService;
    MoveNowAction foodDispenser;
    /**
     * Used only to work out the daily portion text in renderSchedule.
     */
    TotalCalculator eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catsAdapter = new CatBubbleAdapter();
        daysAdapter = new FeederDaysAdapter();
    }

    @Override
    protected void inject(AppInjector appInjector) {
        // The base class injects its own dependencies before this fragment's fields are filled.
        super.inject(appInjector);
        appInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Feeder");
        // setupViews runs for each device the base subscription passes to this callback, so it can
        // run more than once for one view.
        subscribeToDevice(device -> setupViews(view, device));
    }

    /**
     * Attaches adapters and layout managers only; the items come later from bindDevice and
     * renderSchedule.
     */
    private void setupViews(View view, EvteRaDevice device) throws Exception {
        deviceNameTv.setText(device.getName());
        catsRv.setAdapter(catsAdapter);
        // A frozen RecyclerView drops scroll and touch input, so the cat bubbles act as a fixed
        // summary.
        catsRv.setLayoutFrozen(true);
        FlexboxLayoutManager catsLayoutManager = new FlexboxLayoutManager(getContext());
        catsLayoutManager.setFlexDirection(FlexDirection.ROW);
        // 0 is the flexbox FLEX_START value, so bubbles pack from the start of each row.
        catsLayoutManager.setJustifyContent(0);
        catsRv.setLayoutManager(catsLayoutManager);

        daysRv.setAdapter(daysAdapter);
        daysRv.setLayoutFrozen(true);
        LinearLayoutManager daysLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        daysRv.setLayoutManager(daysLayoutManager);
        // A repeat emission for the same view keeps the one spacing it already has.
        if (daysRv.getItemDecorationCount() == 0) {
            daysRv.addItemDecoration(new HorizontalSpaceDecoration(view.getContext(), R.dimen.paw_gap));
        }

    }

    @Override
    public void handleError(Throwable throwable) {
        if (throwable instanceof ConnectionBrokenException) {
            showNoSchedule();
            // The error can arrive after the fragment is detached, when getContext returns null;
            // the analytics event is skipped in that case.
            if(getContext() != null){
                analytics.sendToRemote(getContext(), "Error - onScheduleNotLoaded");
            }
        }else{
            super.handleError(throwable);
        }
    }

    /**
     * Maps Calendar day-of-week values (SUNDAY 1 through SATURDAY 7) to localized names in input
     * order, so [2, 4] gives the Monday and Wednesday strings. Each value must be one of the seven
     * keys put in the static block.
     */
    public List<String> toDayNames(List<Integer> days) {
        List<String> resolvedDays = new ArrayList<>(days.size());
        for (Integer day : days) {
            resolvedDays.add(getString(dayNameResIds.get(day)));
        }
        return resolvedDays;
    }

    @Override
    public int getTitleResId() {
        return R.string.feeder_settings_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feeder_settings_fragment, container, false);
    }

    /**
     * This is the success callback of the schedule lookup in bindDevice; it only passes the
     * schedule on to renderSchedule.
     */
    private void onScheduleLoaded(EvteRaDevice device, Schedule schedule) throws Exception {
        renderSchedule(schedule, device);
    }

    private void renderSchedule(Schedule schedule, EvteRaDevice device) {
        // The not-synced marker shows exactly when the schedule is disabled.
        notSyncedIndicator.setVisibility(schedule.isEnabled() ? GONE : VISIBLE);
        // The cat bubbles are hidden when the device has no cats.
        catsRv.setVisibility(device.getCats().isEmpty() ? GONE : VISIBLE);
        // Shows the schedule content and hides the no-schedule content, the reverse of
        // showNoSchedule.
        scheduleContainer.setVisibility(VISIBLE);
        haveNotScheduleContainer.setVisibility(GONE);
        showSelectedDays(toDayNames(schedule.getDays()));
        // The portion is the value eventBus.roundedTotal works out from all of the device's cats,
        // not from the schedule.
        dailyPortion.setText(getString(R.string.daily_portion_unit_pattern, eventBus.roundedTotal(device.getCats())));
        // The meal count is the number of entries in the schedule's times list, so three times
        // shows "3".
        mealsNumber.setText(String.valueOf(schedule.getTimes().size()));
    }

    private void showNoSchedule() {
        scheduleContainer.setVisibility(GONE);
        haveNotScheduleContainer.setVisibility(VISIBLE);
    }

    /**
     * Completion callback of feedNow: a successful dispense only enables the button again.
     */
    private void logUnhandledDisconnect() throws Exception {
        dispenseFoodBtn.setEnabled(true);
    }

    @OnClick(R.id.dispense_food_btn) void feedNow() {
        // The button is disabled first so more taps can't start a second dispense while this one
        // runs; logUnhandledDisconnect or onDispenseError enables it again.
        dispenseFoodBtn.setEnabled(false);
        foodDispenser.execute()
                .compose(this::composeCompletable)
                .subscribe(this::logUnhandledDisconnect, this::onDispenseError);
    }

    private void navigateToDeviceDetails(EvteRaDevice device) throws Exception {
        // The device can be emitted after the fragment is detached. The parent fragment must
        // implement RouterProvider.
        if(getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter().navigateTo("select_cats", device);
        }
    }

    @OnClick(R.id.feeding_schedule_container) void onFeedingScheduleContainerClick() {
        // Gets the current device through the base subscription before choosing where to go,
        // rather than using a stored copy.
        subscribeToDevice(this::openFeedingSchedule);
    }

    @OnClick(R.id.feeder_settings_cats_picker) void onSelectCatsContainerClick() {
        subscribeToDevice(this::navigateToDeviceDetails);
    }

    private void onDispenseError(Throwable throwable) throws Exception {
        // Shows the error with the feeding error text, then enables the button that feedNow
        // disabled.
        showError(throwable, getString(R.string.feeding_error));
        dispenseFoodBtn.setEnabled(true);
    }

    private void showSelectedDays(List<String> selectedDays) {
        // Zero days and all seven days each show a single text instead of the list; three days,
        // for example, fill the adapter with their three names.
        if (selectedDays.size() == 0) {
            daysRv.setVisibility(View.GONE);
            daysTv.setVisibility(View.VISIBLE);
            daysTv.setText(R.string.days_not_choosen);
        } else if (selectedDays.size() == 7) {
            daysRv.setVisibility(View.GONE);
            daysTv.setVisibility(View.VISIBLE);
            daysTv.setText(R.string.days_week_choses);
        } else {
            daysTv.setVisibility(View.GONE);
            daysRv.setVisibility(View.VISIBLE);
            daysAdapter.setItems(selectedDays);
        }
    }

    private void openFeedingSchedule(EvteRaDevice device) throws Exception {
        // With no cats, the schedule screen is not opened and a status message is shown instead.
        if (device.getCats().isEmpty()) {
            showStatus(
                    R.string.feeder_settings_error_title_open_feeding_schedule,
                    R.string.feeder_settings_error_message_open_feeding_schedule);
        } else {
            // The same detached-fragment guard and RouterProvider requirement apply here as in
            // navigateToDeviceDetails.
            if(getParentFragment() != null) {
                ((RouterProvider) getParentFragment()).getRouter().navigateTo("feeding_schedule", device);
            }
        }
    }

    private void bindDevice(EvteRaDevice device) throws Exception {
        deviceNameTv.setText(device.getName());
        // The cats are copied into a new list before it goes to the adapter, so the adapter does
        // not hold the device's own list.
        final ArrayList cats = new ArrayList<>(device.getCats());
        catsAdapter.setItems(cats);
        // Only one of the cat-count label and the no-cats hint is shown at a time.
        if (cats.isEmpty()) {
            noCatsSuggestTv.setVisibility(VISIBLE);
            totalCatsCountTv.setVisibility(GONE);
        } else {
            totalCatsCountTv.setText(String.valueOf(cats.size()));
            noCatsSuggestTv.setVisibility(GONE);
            totalCatsCountTv.setVisibility(VISIBLE);
        }
        // Schedule lookup by device UUID: success shows the schedule, and failure goes to
        // handleError, where a ConnectionBrokenException shows the no-schedule content.
        feedingScheduleService.findInfo(device.getUuid())
                .compose(this::composeSingle)
                .subscribe(schedule -> onScheduleLoaded(device, schedule),
                        this::handleError);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding on every resume refreshes the name, cats and schedule each time the fragment
        // comes back to the foreground.
        subscribeToDevice(this::bindDevice);
    }

}

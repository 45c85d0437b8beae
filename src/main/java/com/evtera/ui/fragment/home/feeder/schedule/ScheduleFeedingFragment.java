/*
 * Drives the screen for editing one device's feeding schedule: the feeding days, a list of meal
 * times, a portion per cat and the chosen food, which are then uploaded. After the view is
 * created, the stored schedule is fetched through presenterCallbacks and merged with any times,
 * days and cats that saveState left in the fragment arguments, then pushed into the day picker and
 * the two adapters. Each edit to days, portions or meal times ends in refreshSchedule, which
 * builds a Schedule from the screen and passes it to foodService. A successful result refreshes
 * the summary texts, and limit errors come back through handleError. The save item validates
 * locally before handing the data to saveUseCase, and back press compares the screen with the
 * loaded schedule to decide whether to ask before leaving.
 */
package com.evtera.ui.fragment.home.feeder.schedule;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.sync.MediaSyncer;
import com.evtera.domain.food.FoodService;
import com.evtera.domain.usecase.DeviceInfoLookup;
import com.evtera.logging.AppLogger;
import com.evtera.logging.DecimalCompare;
import com.evtera.logging.TotalCalculator;
import com.evtera.exception.connection.ConnectionBrokenException;
import com.evtera.exception.limit.LimitCauseException;
import com.evtera.exception.limit.MaxOpeningsException;
import com.evtera.exception.limit.MinMealsException;
import com.evtera.exception.limit.OpeningsLimitException;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.ui.adapter.portion.DailyPortionAdapter;
import com.evtera.ui.adapter.portion.DailyPortionDivisionAdapter;
import com.evtera.ui.dialog.ConfirmExitDialogFragment;
import com.evtera.ui.fragment.home.DeviceConnectFragment;
import com.evtera.ui.fragment.home.feeder.schedule.meal.DrawableBackgroundListener;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;
import com.evtera.ui.view.DayPickerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * View for feeding schedule screen.
 */
@SuppressLint("CheckResult")
public class ScheduleFeedingFragment extends DeviceConnectFragment implements DailyPortionDivisionAdapter.MealLimitChecker, BackPressListener {

    /**
     * Sends screen and error events through sendToRemote, and logs connection errors with verbose.
     */
    private final AppLogger tracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * The food photo is scaled to fit, and the feed drawable is shown while it loads and if
     * loading fails.
     */
    private final RequestOptions foodPhotoOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.feed)
            .error(R.drawable.feed);

    /**
     * The six dependency fields are package-private so that ScheduleFeedingFragmentInjector can
     * assign them, and they stay null until inject runs. onCreate hands scheduleRepository and
     * portionRepository to the portion adapter, so both must already be set by then.
     */
    RequestManager requestManager;
    FoodService foodService;
    DeviceInfoLookup presenterCallbacks;
    MediaSyncer saveUseCase;
    TotalCalculator portionRepository;
    PortionSettingsRepository scheduleRepository;

    @BindView(R.id.feeding_schedule_feeding_day_picker)
    DayPickerView dayPickerView;

    @BindView(R.id.daily_portion_division_list)
    RecyclerView dailyPortionDivisionList;
    @BindView(R.id.feeding_schedule_daily_portion_list)
    RecyclerView dailyPortionList;
    @BindView(R.id.recycler_container)
    View foodTypeContainer;
    @BindView(R.id.food_picture_iv)
    ImageView foodPhotoIv;
    @BindView(R.id.food_title)
    TextView foodTitleTv;
    @BindView(R.id.schedule_feeding_daily_portion)
    TextView scheduleFeedingDailyPortion;
    @BindView(R.id.schedule_feeding_daily_portion_hint)
    TextView scheduleFeedingDailyPortionHint;
    @BindView(R.id.daily_portion_division_description)
    TextView dailyPortionDivisionDescription;
    @BindView(R.id.food_description)
    TextView foodDescriptionTv;
    @BindView(R.id.food_action_icon_iv)
    ImageView foodIndicatorIv;

    /**
     * Filled by the view binding. errorColor marks limit messages in the division description, and
     * labelColor restores the normal look after a successful recalculation.
     */
    @BindColor(R.color.red)
    int errorColor;
    @BindColor(R.color.dark_grey_label)
    int labelColor;

    /**
     * Adapter for choosing times of meals.
     */
    private DailyPortionDivisionAdapter divisionAdapter;
    /**
     * Holds the cats and their portions. Its getTotalPortions and getTotalWeight feed the summary
     * texts, the save checks and canAddMeal.
     */
    private DailyPortionAdapter portionAdapter;
    /**
     * Final, so it is filled field by field rather than replaced. A null serial means no food has
     * been chosen yet, and a null mode blocks saving.
     */
    private final DeviceSettings selectedFood = new DeviceSettings();
    /**
     * The schedule exactly as loaded. It is the baseline for the back-press check and stays null
     * until the load succeeds.
     */
    private Schedule feedingSchedule;

    /**
     * Only the device uuid goes into the arguments. saveState later adds the edited lists to the
     * same Bundle, and bindContent and applyScheduleState read them back.
     */
    public static ScheduleFeedingFragment newInstance(EvteRaDevice device) {
        Bundle args = new Bundle();
        args.putString("device_uuid", device.getUuid());
        ScheduleFeedingFragment fragment = new ScheduleFeedingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fails at once if the fragment is detached. Otherwise it asks the activity to rebuild the
        // options menu, which holds the save action.
        Objects.requireNonNull(getActivity());
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.schedule_feeding, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters are built in onCreate, which runs once per fragment instance, so a
        // recreated view is reattached to the same adapters and their items. The callbacks cover
        // adding, editing and removing a meal time, and the fragment itself acts as the
        // MealLimitChecker.
        divisionAdapter = new DailyPortionDivisionAdapter(
                this::showFeedingTimePicker,
                this::showTimePicker,
                this::removeMealTime,
                this
        );
        portionAdapter = new DailyPortionAdapter(this::updatePortionText, scheduleRepository, portionRepository);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker.sendToRemote(
                view.getContext(),
                "Screen - Feeder - Schedule Feeding"
        );
        // bindContent runs with the device that withDevice supplies.
        withDevice(device -> bindContent(view, device));
    }

    /**
     * Cats come first from arguments stored by saveState. Otherwise they come from the device, but
     * only while the adapter is still empty, so a reattached adapter keeps its edited portions.
     */
    private void bindContent(View view, EvteRaDevice device) throws Exception {
        dayPickerView.setOnUpdateListener(this::onDaysUpdated);

        // The plural form is chosen by the cat count, and the same count fills the pattern: for
        // example, "1 cat" versus "3 cats".
        int catCount = device.getCats().size();
        String scheduleLabel = getResources().getQuantityString(
                R.plurals.schedule_feeding_daily_portion_pattern,
                catCount,
                catCount);
        scheduleFeedingDailyPortion.setText(scheduleLabel);

        // 1 is DividerItemDecoration.VERTICAL. One decoration instance is added to both lists.
        DividerItemDecoration mealsDivider = new DividerItemDecoration(view.getContext(), 1);

        dailyPortionList.setAdapter(portionAdapter);
        dailyPortionList.addItemDecoration(mealsDivider);
        dailyPortionDivisionList.setAdapter(divisionAdapter);
        dailyPortionDivisionList.addItemDecoration(mealsDivider);

        // The load is asynchronous. applyScheduleState sets the baseline and the shown schedule on
        // success, and errors go to handleError.
        presenterCallbacks.findInfo(getDeviceUuid())
                .compose(this::bindSingle)
                .subscribe(this::applyScheduleState, this::handleError);

        if (getArguments() != null && getArguments().containsKey("CAT_LIST_ARGS")) {
            // This is the raw ArrayList that saveState stored from the portion adapter.
            ArrayList updatedCats = getArguments().getParcelableArrayList("CAT_LIST_ARGS");
            portionAdapter.setItems(updatedCats);
        } else if (portionAdapter.getItems().isEmpty()) {
            portionAdapter.setItems(new ArrayList<>(device.getCats()));
        }
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    /**
     * Changing the days rebuilds the menu and recalculates the schedule.
     */
    private void onDaysUpdated() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        refreshSchedule();
    }

    /**
     * Shows the total portions in the hint and then recalculates. Every meal or portion edit
     * passes through here, so each edit starts a new fetch.
     */
    private void updatePortionText() {
        String hint = getString(
                R.string.schedule_feeding_daily_portion_format,
                portionAdapter.getTotalPortions()
        );
        scheduleFeedingDailyPortionHint.setText(hint);
        refreshSchedule();
    }

    /**
     * This replaces the tapped ScheduleTime, using a 24-hour picker.
     */
    private void showTimePicker(ScheduleTime times, int position) {
        TimePickerDialog dialog = new TimePickerDialog(
                getActivity(),
                (TimePicker timePicker, int hour, int minute) -> onTimeChanged(times, position, timePicker, hour, minute),
                times.getHour(),
                times.getMinute(),
                true
        );
        dialog.show();
    }

    /**
     * Only the edited row is redrawn before the recalculation.
     */
    private void onTimeChanged(ScheduleTime times, int position, TimePicker timePicker, int hour, int minute) {
        // A new object, so the loaded schedule's own entry keeps the old time.
        divisionAdapter.getItems().set(position, new ScheduleTime(hour, minute));
        divisionAdapter.notifyItemChanged(position);
        updatePortionText();
    }

    private void refreshSchedule() {
        withDevice(this::loadSchedule);
    }

    /**
     * Recalculates the schedule from the current screen state to update UI.
     */
    private void loadSchedule(EvteRaDevice device) throws Exception {
        device.setCats(portionAdapter.getItems());
        Schedule newSchedule = new Schedule(
                null, dayPickerView.getData(), divisionAdapter.getItems(), selectedFood, true);
        foodService.fetch(newSchedule, device)
                .compose(this::bindSingle)
                .subscribe(this::updateDivisionSummary, this::handleError);
    }

    /**
     * Times and days are taken from the saveState arguments first, then from what the adapter and
     * day picker already hold, and otherwise from the loaded schedule. For example, after
     * saveState stored two meal times, those two replace the loaded times.
     */
    private void applyScheduleState(Schedule schedule) {
        // The loaded schedule stays the baseline used by isScheduleUnchanged; saved times and days
        // go into a copy that the screen shows.
        feedingSchedule = schedule;
        schedule = new Schedule(schedule.getName(), schedule.getDays(), schedule.getTimes(), schedule.getSettings(), schedule.isEnabled());
        List<ScheduleTime> times = null;
        List<Integer> days = null;
        if (getArguments() != null) {
            if (getArguments().containsKey("SCHEDULE_TIME_ARGS")) {
                times = getArguments().getParcelableArrayList("SCHEDULE_TIME_ARGS");
            } else if (!divisionAdapter.getItems().isEmpty()) {
                times = divisionAdapter.getItems();
            }
            if (getArguments().containsKey("SCHEDULE_TIME_ARGS")) {
                days = getArguments().getIntegerArrayList("FEEDING_DAY_ARGS");
            } else if (!dayPickerView.getData().isEmpty()) {
                days = dayPickerView.getData();
            }
        }
        if (times != null) {
            schedule.setTimes(times);
        }
        if (days != null) {
            schedule.setDays(days);
        }
        restoreSchedule(schedule);
    }

    /**
     * Runs after a successful fetch. It redraws the meal rows and the menu, rewrites both texts,
     * and sets them back to labelColor so that an earlier error color from handleError is cleared.
     */
    private void updateDivisionSummary(Schedule schedule) {
        double totalMeasures = portionAdapter.getTotalPortions();

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        divisionAdapter.notifyDataSetChanged();
        String scheduleText = getString(
                R.string.schedule_feeding_daily_portion_format,
                totalMeasures
        );
        scheduleFeedingDailyPortionHint.setText(scheduleText);
        String divisionText = getString(
                R.string.daily_portion_division_description_pattern,
                averagePortionPerMeal()
        );
        dailyPortionDivisionDescription.setText(divisionText);
        int green = labelColor;
        scheduleFeedingDailyPortionHint.setTextColor(green);
        dailyPortionDivisionDescription.setTextColor(green);
    }

    /**
     * Divides the total portions by the meal count: 3.0 portions over 2 meals gives 1.5. With no
     * meals it returns 0, where a double division would otherwise yield Infinity or NaN.
     */
    private double averagePortionPerMeal() {
        int mealsCount = divisionAdapter.getItems().size();
        double total = portionAdapter.getTotalPortions();
        return mealsCount == 0 ? 0 : total / (double) mealsCount;
    }

    /**
     * A null schedule, as passed after a connection error, skips the data and only refreshes the
     * texts and the food view. The food is copied from the settings only while no serial is set,
     * so a reload does not overwrite a food already chosen on this screen.
     */
    private void restoreSchedule(Schedule schedule) {
        if (schedule != null) {
            dayPickerView.setData(schedule.getDays());
            divisionAdapter.setItems(schedule.getTimes());
            if (schedule.getSettings() != null && selectedFood.getSerial() == null) {
                selectedFood.setName(schedule.getSettings().getName());
                selectedFood.setSerial(schedule.getSettings().getSerial());
                selectedFood.setModel(schedule.getSettings().getModel());
                selectedFood.setFirmware(schedule.getSettings().getFirmware());
                selectedFood.setMode(schedule.getSettings().getMode());
            }
        }

        // updatePortionText also starts a recalculation fetch.
        updatePortionText();
        updateFoodSelection();
    }

    /**
     * With no serial, it shows the placeholder state. Otherwise the serial becomes the bold title,
     * the firmware becomes the description (hidden when empty), and the model is loaded as the
     * photo through Glide, with the feed drawable used when the model is empty.
     */
    private void updateFoodSelection() {
        foodPhotoIv.setBackgroundResource(R.drawable.rect_border_gray);
        if (selectedFood.getSerial() == null) {
            foodPhotoIv.setImageResource(R.drawable.feed);
            foodTitleTv.setText(R.string.select_meal_type_button);
            foodTitleTv.setTypeface(null, Typeface.NORMAL);
            foodDescriptionTv.setVisibility(View.GONE);
        } else {
            foodTitleTv.setText(selectedFood.getSerial());
            foodTitleTv.setTypeface(null, Typeface.BOLD);
            foodDescriptionTv.setText(selectedFood.getFirmware());
            foodDescriptionTv.setVisibility(
                    TextUtils.isEmpty(selectedFood.getFirmware())
                            ? View.GONE
                            : View.VISIBLE
            );
            if (TextUtils.isEmpty(selectedFood.getModel())) {
                foodPhotoIv.setImageResource(R.drawable.feed);
            } else {
                requestManager.load(selectedFood.getModel())
                        .apply(foodPhotoOptions)
                        .listener(new DrawableBackgroundListener(foodPhotoIv))
                        .into(foodPhotoIv);
            }
        }
        foodIndicatorIv.setImageResource(R.drawable.arrow_next_large);
    }

    /**
     * Opens the "select_food" route with the current food. The parent must implement
     * RouterProvider, or the cast throws ClassCastException.
     */
    @OnClick(R.id.recycler_container)
    void onSelectFoodTypeClick() {
        if (getParentFragment() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        }
        ((RouterProvider) getParentFragment()).getRouter().navigateTo("select_food", selectedFood);
    }

    /**
     * The picker starts at 00:00 in 24-hour mode.
     */
    private void showFeedingTimePicker() {
        TimePickerDialog dialog = new TimePickerDialog(
                getContext(),
                (TimePicker timePicker, int hour, int minute) -> onFeedingTimeSet(timePicker, hour, minute),
                0,
                0,
                true
        );
        dialog.show();
    }

    /**
     * Add visual item for new Feeding meal.
     *
     * @param timePicker time picker view
     * @param hour       of meal
     * @param minute     of meal
     */
    private void onFeedingTimeSet(TimePicker timePicker, int hour, int minute) {
        // The new time is appended and the schedule recalculated. Duplicate times are accepted
        // here and rejected only at save.
        ScheduleTime feedingTime = new ScheduleTime(hour, minute);
        divisionAdapter.addItem(feedingTime);
        updatePortionText();
    }

    /**
     * The row is removed by its adapter position, followed by a recalculation.
     */
    private void removeMealTime(int position) {
        divisionAdapter.removeAt(position);
        updatePortionText();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item is handled here, and any other item falls through to the base class.
        if (item.getItemId() == R.id.save_schedule) {
            validateAndSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the checks in order, and the first failure wins: no food mode, a total below one daily
     * portion step, canAddMeal(0) failing, or duplicate times. A message of 0 means every check
     * passed. Only the canAddMeal failure sets a title, which selects a dialog instead of a toast.
     */
    private void validateAndSave() {
        int message = 0;
        int title = 0;
        if (selectedFood.getMode() == null) {
            message = R.string.you_must_select_food;
        } else if (DecimalCompare.isLess(
                portionAdapter.getTotalPortions(),
                scheduleRepository.getDailyPortionValueStep()
        )) {
            message = R.string.schedule_feeding_you_must_increase_daily_portion;
        } else if (!canAddMeal(0)) {
            message = R.string.schedule_feeding_error_valid_portion_message;
            title = R.string.schedule_feeding_error_valid_portion_title;
        } else {
            // The counts differ only when ScheduleTime equality treats two entries as the same;
            // for example, two entries for the same time collapse into one set element, giving 2
            // versus 1.
            HashSet<ScheduleTime> timeSet = new HashSet<>(divisionAdapter.getItems());
            if (divisionAdapter.getItems().size() != timeSet.size()) {
                message = R.string.schedule_feeding_error_same_the_times_meal;
            }
        }
        if (message == 0) {
            withDevice(this::prepareSubmit);
        } else if (title == 0) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            showStatus(title, message);
        }
    }

    /**
     * Writes the on-screen cats into the device before uploading, as loadSchedule does before
     * fetching.
     */
    private void prepareSubmit(EvteRaDevice device) throws Exception {
        device.setCats(portionAdapter.getItems());
        submitSchedule(device);
    }

    /**
     * Leaves the screen only when a parent exists; without one, only the toast appears.
     */
    private void showUploadSuccess() {
        Toast.makeText(getContext(), R.string.schedule_feeding_successfully_uploaded, Toast.LENGTH_SHORT).show();
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter().exit();
        }
    }

    /**
     * hideProgress runs after both success and error. On success, showUploadSuccess shows a toast
     * and leaves the screen.
     */
    private void submitSchedule(EvteRaDevice device) {
        saveUseCase.sync(device, dayPickerView.getData(),
                divisionAdapter.getItems(),
                selectedFood)
                .doAfterTerminate(this::hideProgress)
                .subscribe(this::showUploadSuccess, this::handleError);
    }

    /**
     * The meal count after adding requestMealCount is floored at 1, then compared with the total
     * weight through DecimalCompare.isAtLeast. For example, 2 meals with a request of 1 check
     * against 3, and 0 meals with a request of 0 check against 1.
     */
    @Override
    public boolean canAddMeal(int requestMealCount) {
        int currentMealCount = divisionAdapter.getItems().size();
        int mealCount = Math.max(1, currentMealCount + requestMealCount);
        return DecimalCompare.isAtLeast(
                portionAdapter.getTotalWeight(),
                mealCount
        );
    }

    /**
     * Maps failures from the fetch, load and upload to on-screen feedback. LimitCauseException
     * opens a dialog. The opening and meal-count exceptions write red text into the division
     * description and report it. A broken connection logs the error, refreshes through
     * restoreSchedule(null) and reports it. Anything else goes to the base class.
     */
    @Override
    public void handleError(Throwable e) {
        if (e instanceof LimitCauseException) {
            showStatus(R.string.schedule_feeding_error_valid_portion_title, R.string.schedule_feeding_error_valid_portion_message);
        } else if (e instanceof MaxOpeningsException) {
            String description = getString(R.string.schedule_invalid_feeding_at_period);
            dailyPortionDivisionDescription.setText(description);
            dailyPortionDivisionDescription.setTextColor(errorColor);
            if (getContext() != null) {
                tracker.sendToRemote(getContext(), "Error - " + description);
            }
        } else if (e instanceof MinMealsException) {
            String description = getString(
                    R.string.schedule_feeding_count_not_enogh_description_pattern,
                    ((MinMealsException) e).getMinMeals()
            );
            dailyPortionDivisionDescription.setText(description);
            dailyPortionDivisionDescription.setTextColor(errorColor);
            if (getContext() != null) {
                tracker.sendToRemote(getContext(), "Error - " + description);
            }
        } else if (e instanceof OpeningsLimitException) {
            OpeningsLimitException openingsLimitException = (OpeningsLimitException) e;
            String description = getString(
                    R.string.schedule_invalid_feeding_at_once_pattern,
                    Math.max(1, openingsLimitException.getMinOpenings() - openingsLimitException.getCurrentOpenings())
            );
            dailyPortionDivisionDescription.setText(description);
            dailyPortionDivisionDescription.setTextColor(errorColor);
            // The meal rows are redrawn whenever the openings limit is hit.
            divisionAdapter.notifyDataSetChanged();
            if (getContext() != null) {
                tracker.sendToRemote(getContext(), "Error - " + description);
            }
        } else if (e instanceof ConnectionBrokenException) {
            tracker.verbose(e);
            restoreSchedule(null);
            if (getContext() != null) {
                tracker.sendToRemote(
                        getContext(),
                        "Error - NoScheduleFeedingException"
                );
            }
        } else {
            super.handleError(e);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.schedule_feeding_title;
    }

    @Override
    public void handleBackPress() {
        // The exit decision needs the device, so it runs through withDevice.
        withDevice(this::confirmExit);
    }

    /**
     * With a named loaded schedule, it asks before leaving when anything differs from that
     * baseline. Without one, it asks when anything has been entered at all. Otherwise it exits
     * through the parent's router, which must exist.
     */
    private void confirmExit(EvteRaDevice device) throws Exception {
        boolean hasFood = hasScheduleFood();
        if (hasFood && !isScheduleUnchanged(device) ||
                !hasFood && !isScheduleEmpty(device)) {
            ConfirmExitDialogFragment dialogFragment = new ConfirmExitDialogFragment();
            // Request code 2 tags the dialog's result for this target fragment.
            dialogFragment.setTargetFragment(this, 2);
            dialogFragment.show(requireFragmentManager(), dialogFragment.getClass().getName());
        } else {
            if (getParentFragment() == null) {
                throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
            }
            ((RouterProvider) getParentFragment()).getRouter().exit();
        }
    }

    /**
     * True only when a load succeeded and the schedule has a non-empty name.
     */
    private boolean hasScheduleFood() {
        return feedingSchedule != null && !TextUtils.isEmpty(feedingSchedule.getName());
    }

    /**
     * Equal only when the label matches this device's uuid, and the times, days and food equal the
     * loaded values. The portion total must also equal the rounded total of the device's cats.
     */
    private boolean isScheduleUnchanged(EvteRaDevice device) {
        return feedingSchedule != null
                && feedingSchedule.getLabel().equals(getDeviceUuid())
                && divisionAdapter.getItems().equals(feedingSchedule.getTimes())
                && dayPickerView.getData().equals(feedingSchedule.getDays())
                && selectedFood.equals(feedingSchedule.getSettings())
                && DecimalCompare.isEqual(portionAdapter.getTotalPortions(),
                portionRepository.roundedTotal(device.getCats()));
    }

    /**
     * Empty means no meals, no days, no chosen food, and a portion total equal to the rounded
     * total of the device's cats.
     */
    private boolean isScheduleEmpty(EvteRaDevice device) {
        return divisionAdapter.getItems().isEmpty()
                && dayPickerView.getData().isEmpty()
                && selectedFood.getSerial() == null
                && DecimalCompare.isEqual(portionAdapter.getTotalPortions(),
                portionRepository.roundedTotal(device.getCats()));
    }

    @Override
    public int getMenuResId() {
        return R.menu.feeding_schedule_menu;
    }

    /**
     * Stores the current cats, times and days in the arguments. bindContent and applyScheduleState
     * later prefer them over the device and the loaded schedule. The casts need the adapters and
     * the day picker to return ArrayList instances; otherwise they throw ClassCastException.
     */
    @Override
    public void saveState() {
        Bundle args = getArguments();
        List cats = portionAdapter.getItems();
        List<ScheduleTime> meals = divisionAdapter.getItems();
        if (args != null) {
            args.putParcelableArrayList("CAT_LIST_ARGS", (ArrayList) cats);
            args.putParcelableArrayList("SCHEDULE_TIME_ARGS", (ArrayList) meals);
            args.putIntegerArrayList("FEEDING_DAY_ARGS", (ArrayList<Integer>) dayPickerView.getData());
        }
        super.saveState();
    }
}

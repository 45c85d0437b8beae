/*
 * Lists a day's meal times, one row per ScheduleTime, followed by one extra row holding an
 * add-meal button. The extra row comes from reporting one more item than the list holds and giving
 * the last position view type 2. onBindViewHolder and createItemHolder both switch on that type to
 * pick the add holder over the meal holder. Clicks are not handled here but forwarded to the
 * listeners passed to the constructor, and MealLimitChecker decides whether the add button is
 * enabled.
 */
package com.evtera.ui.adapter.portion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.R;
import com.evtera.ui.adapter.base.BaseItemHolder;
import com.evtera.ui.adapter.base.BaseListAdapter;
import com.evtera.ui.model.ScheduleTime;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class DailyPortionDivisionAdapter extends BaseListAdapter {

    private final AddMealListener addMealListener;
    private final EditMealListener editMealListener;
    private final RemoveMealListener removeMealListener;
    private final MealLimitChecker mealLimitChecker;

    public DailyPortionDivisionAdapter(AddMealListener addMealListener, EditMealListener editMealListener, RemoveMealListener removeMealListener, MealLimitChecker mealLimitChecker) {
        super();
        this.addMealListener = addMealListener;
        this.editMealListener = editMealListener;
        this.removeMealListener = removeMealListener;
        this.mealLimitChecker = mealLimitChecker;
    }

    @Override
    public int getItemCount() {
        // Adds the add-meal row, so an empty list still yields one row.
        return super.getItemCount() + 1;
    }

    // The last position holds the add-meal button.
    @Override
    public int getItemViewType(int position) {
        // For example, three meals give a count of four: positions 0 to 2 are type 1 and position
        // 3 is type 2. With no meals, position 0 is type 2.
        return (position == getItemCount() - 1) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 2) {
            super.onBindViewHolder(holder, position);
        } else {
            // The add row has no backing item, so it skips the base binding and is bound with a
            // null item.
            getHolder(holder, AddNewMealViewHolder.class).bind(holder, null);
        }
    }

    @Override
    protected BaseItemHolder createItemHolder(int type) {
        return type != 2 ? new DailyPortionDivisionViewHolder() : new AddNewMealViewHolder();
    }

    @Override
    public List<ScheduleTime> getItems() {
        // This is an unchecked cast; the items are taken to be ScheduleTime, which is what the
        // meal holders bind.
        return (List<ScheduleTime>) super.getItems();
    }

    public interface EditMealListener {
        void onEditMealClick(ScheduleTime time, int position);
    }

    public interface AddMealListener {
        void onAddMealClick();
    }

    public interface RemoveMealListener {
        void onRemoveMealClick(int position);
    }

    public interface MealLimitChecker {
        boolean canAddMeal(int amount);
    }

    protected final class DailyPortionDivisionViewHolder extends BaseItemHolder<ScheduleTime> {
        @BindView(R.id.meal_name)
        TextView mealNameTv;
        @BindView(R.id.meal_time)
        TextView mealTimeTv;

        private DailyPortionDivisionViewHolder() {
            super(R.layout.daily_portion_division_item);
        }

        @Override
        protected void onBind(ScheduleTime item) {
            String mealUnit = getString(R.string.daily_portion_division_meal_name);
            // Meals are numbered from their position, so position 0 shows meal 1. Numbers follow
            // the current order whenever a row is bound.
            mealNameTv.setText(getString(R.string.value_and_value, mealUnit, String.valueOf(getPosition() + 1)));
            // Only the hour and minute are set on the current date. The SHORT time format in the
            // default locale shows just those fields.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, item.getHour());
            calendar.set(Calendar.MINUTE, item.getMinute());
            String formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime());
            mealTimeTv.setText(formattedTime);
        }

        @OnClick
        void removeMeal() {
            removeMealListener.onRemoveMealClick(getPosition());
        }

        @OnClick
        void editMeal(View view) {
            editMealListener.onEditMealClick(getItem(), getPosition());
        }
    }

    protected final class AddNewMealViewHolder extends BaseItemHolder<Object> {
        @BindView(R.id.add_meal)
        ImageButton addMealButton;

        private AddNewMealViewHolder() {
            super(R.layout.daily_portion_division_item_add);
        }

        @Override
        protected void onBind(Object item) {
            // Asks whether one more meal fits. The enabled state changes only when this row is
            // bound again.
            addMealButton.setEnabled(mealLimitChecker.canAddMeal(1));
        }

        @OnClick
        void addMeal() {
            addMealListener.onAddMealClick();
        }
    }

}

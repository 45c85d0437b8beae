/*
 * Connects the fragment's view fields, click handler and colors to an inflated layout, and clears
 * them again in unbind. The constructor looks up each required id in source and fails if a view is
 * missing or has the wrong type. The recycler_container view is both stored and wired to
 * onSelectFoodTypeClick through a debouncing listener. unbind clears the fields and the listener
 * and can run only once per binding.
 */
package com.evtera.ui.fragment.home.feeder.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.evtera.R;
import com.evtera.ui.view.DayPickerView;

/**
 * view binding for {@link ScheduleFeedingFragment}
 */
public class ScheduleFeedingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private ScheduleFeedingFragment target;

    /**
     * Kept apart from the target's field so that unbind can still remove the click listener after
     * that field is cleared.
     */
    private View foodTypeView;

    public ScheduleFeedingFragment_ViewBinding(ScheduleFeedingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // absent or the view is not of the given class.
        target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.feeding_schedule_feeding_day_picker, "field 'dayPickerView'", DayPickerView.class);
        target.dailyPortionDivisionList = Utils.findRequiredViewAsType(source, R.id.daily_portion_division_list, "field 'dailyPortionDivisionList'", RecyclerView.class);
        target.dailyPortionList = Utils.findRequiredViewAsType(source, R.id.feeding_schedule_daily_portion_list, "field 'dailyPortionList'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click method, which is why the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.recycler_container, "field 'foodTypeContainer' and method 'onSelectFoodTypeClick'");
        target.foodTypeContainer = view;
        foodTypeView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so the food picker is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectFoodTypeClick();
            }
        });
        target.foodPhotoIv = Utils.findRequiredViewAsType(source, R.id.food_picture_iv, "field 'foodPhotoIv'", ImageView.class);
        target.foodTitleTv = Utils.findRequiredViewAsType(source, R.id.food_title, "field 'foodTitleTv'", TextView.class);
        target.scheduleFeedingDailyPortion = Utils.findRequiredViewAsType(source, R.id.schedule_feeding_daily_portion, "field 'scheduleFeedingDailyPortion'", TextView.class);
        target.scheduleFeedingDailyPortionHint = Utils.findRequiredViewAsType(source, R.id.schedule_feeding_daily_portion_hint, "field 'scheduleFeedingDailyPortionHint'", TextView.class);
        target.dailyPortionDivisionDescription = Utils.findRequiredViewAsType(source, R.id.daily_portion_division_description, "field 'dailyPortionDivisionDescription'", TextView.class);
        target.foodDescriptionTv = Utils.findRequiredViewAsType(source, R.id.food_description, "field 'foodDescriptionTv'", TextView.class);
        target.foodIndicatorIv = Utils.findRequiredViewAsType(source, R.id.food_action_icon_iv, "field 'foodIndicatorIv'", ImageView.class);

        // Both colors are resolved once, from the layout's context, at bind time.
        Context context = source.getContext();
        target.errorColor = android.support.v4.content.ContextCompat.getColor(context, R.color.red);
        target.labelColor = android.support.v4.content.ContextCompat.getColor(context, R.color.dark_grey_label);
    }

    @Override
    public void unbind() {
        ScheduleFeedingFragment target = this.target;
        // A second call finds target already null and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayPickerView = null;
        target.dailyPortionDivisionList = null;
        target.dailyPortionList = null;
        target.foodTypeContainer = null;
        target.foodPhotoIv = null;
        target.foodTitleTv = null;
        target.scheduleFeedingDailyPortion = null;
        target.scheduleFeedingDailyPortionHint = null;
        target.dailyPortionDivisionDescription = null;
        target.foodDescriptionTv = null;
        target.foodIndicatorIv = null;

        // Removing the listener drops its reference to the fragment held through the view.
        foodTypeView.setOnClickListener(null);
        foodTypeView = null;
    }
}

package com.evtera.ui.fragment.home.feeder.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.evtera.R;
import com.evtera.ui.view.DayPickerView;

/**
 * view binding for {@link ScheduleFeedingFragment}
 */
public class ScheduleFeedingFragment_ViewBinding implements Unbinder {
    /**
     * This is null after a(), and a second a() throws.
     */
    private ScheduleFeedingFragment target;

    private View foodTypeView;

    public ScheduleFeedingFragment_ViewBinding(ScheduleFeedingFragment target, View source) {
        this.target = target;

        target.dayPickerView = c_2.b(source, R.id.feeding_schedule_feeding_day_picker, "field 'dayPickerView'", DayPickerView.class);
        target.dailyPortionDivisionList = c_2.b(source, R.id.daily_portion_division_list, "field 'dailyPortionDivisionList'", RecyclerView.class);
        target.dailyPortionList = c_2.b(source, R.id.feeding_schedule_daily_portion_list, "field 'dailyPortionList'", RecyclerView.class);
        View view;
        view = c_2.a(source, R.id.recycler_container, "field 'foodTypeContainer' and method 'onSelectFoodTypeClick'");
        target.foodTypeContainer = view;
        // The view is kept separately so a() can remove its click listener after the target's
        // field is cleared.
        foodTypeView = view;
        // A click on the food container forwards to onSelectFoodTypeClick.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View p0) {
                target.onSelectFoodTypeClick();
            }
        });
        target.foodPhotoIv = c_2.b(source, R.id.food_picture_iv, "field 'foodPhotoIv'", ImageView.class);
        target.foodTitleTv = c_2.b(source, R.id.food_title, "field 'foodTitleTv'", TextView.class);
        target.scheduleFeedingDailyPortion = c_2.b(source, R.id.schedule_feeding_daily_portion, "field 'scheduleFeedingDailyPortion'", TextView.class);
        target.scheduleFeedingDailyPortionHint = c_2.b(source, R.id.schedule_feeding_daily_portion_hint, "field 'scheduleFeedingDailyPortionHint'", TextView.class);
        target.dailyPortionDivisionDescription = c_2.b(source, R.id.daily_portion_division_description, "field 'dailyPortionDivisionDescription'", TextView.class);
        target.foodDescriptionTv = c_2.b(source, R.id.food_description, "field 'foodDescriptionTv'", TextView.class);
        target.foodIndicatorIv = c_2.b(source, R.id.food_action_icon_iv, "field 'foodIndicatorIv'", ImageView.class);

        Context context = source.getContext();
        // The colors are resolved once at bind time from the source view's context.
        target.errorColor = android.support.v4.a.a_2.c(context, R.color.red);
        target.labelColor = android.support.v4.a.a_2.c(context, R.color.dark_grey_label);
    }

    /**
     * This releases every bound view and the click listener, so neither the fragment nor the
     * container keeps references after unbinding.
     */
    @Override
    public void a() {
        ScheduleFeedingFragment target = this.target;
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

        foodTypeView.setOnClickListener(null);
        foodTypeView = null;
    }
}

/*
 * Connects FeederFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the fragment. It also attaches click listeners
 * that call feedNow, onFeedingScheduleContainerClick and onSelectCatsContainerClick. The three
 * clicked views are kept here so unbind can remove their listeners. unbind undoes the constructor:
 * it clears the fragment's fields and listeners and then the base class bindings, and each
 * instance can be unbound only once.
 */
package com.evtera.ui.fragment.home.feeder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;
import com.evtera.ui.fragment.home.BaseDeviceFragment_ViewBinding;

public class FeederFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to mark that it has already been
     * unbound.
     */
    private FeederFragment target;

    private View dispenseFoodButtonView;
    private View feedingScheduleContainerView;
    private View selectCatsContainerView;

    public FeederFragment_ViewBinding(final FeederFragment target, View source) {
        // The base binding fills the fields declared in BaseDeviceFragment first.
        super(target, source);

        this.target = target;

        View view;
        // If an id is missing or a view has another type, this fails with an exception that names
        // the field from the description string.
        target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceNameTv'", TextView.class);
        target.daysTv = Utils.findRequiredViewAsType(source, R.id.selected_state_tv, "field 'daysTv'", TextView.class);
        target.catsRv = Utils.findRequiredViewAsType(source, R.id.selected_cats_rv, "field 'catsRv'", RecyclerView.class);
        target.daysRv = Utils.findRequiredViewAsType(source, R.id.selected_days_rv, "field 'daysRv'", RecyclerView.class);
        target.dailyPortion = Utils.findRequiredViewAsType(source, R.id.feeding_daily_portion_content, "field 'dailyPortion'", TextView.class);
        target.mealsNumber = Utils.findRequiredViewAsType(source, R.id.feeding_meals_content, "field 'mealsNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dispense_food_btn, "field 'dispenseFoodBtn' and method 'feedNow'");
        target.dispenseFoodBtn = Utils.castView(view, R.id.dispense_food_btn, "field 'dispenseFoodBtn'", ImageButton.class);
        dispenseFoodButtonView = view;
        // DebouncingOnClickListener ignores clicks that come before it re-enables itself on a
        // later main-thread pass, so rapid taps reach feedNow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.feedNow();
            }
        });
        target.scheduleContainer = Utils.findRequiredView(source, R.id.feeding_schedule_content, "field 'scheduleContainer'");
        target.haveNotScheduleContainer = Utils.findRequiredView(source, R.id.feeding_have_not_schedule_content, "field 'haveNotScheduleContainer'");
        target.notSyncedIndicator = Utils.findRequiredView(source, R.id.not_synced_indicator, "field 'notSyncedIndicator'");
        target
                .totalCatsCountTv = Utils.findRequiredViewAsType(source, R.id.total_cats_count_tv, "field 'totalCatsCountTv'", TextView.class
        );
        target.noCatsSuggestTv = Utils.findRequiredViewAsType(source, R.id.no_cats_suggest_tv, "field 'noCatsSuggestTv'", TextView.class);
        // This view has a click handler but no field in the fragment, so only this class holds a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.feeding_schedule_container, "method 'onFeedingScheduleContainerClick'");
        feedingScheduleContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onFeedingScheduleContainerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.feeder_settings_cats_picker, "method 'onSelectCatsContainerClick'");
        selectCatsContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onSelectCatsContainerClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are.
        FeederFragment target = this.target;
        if (target == null) {
            // A second call to unbind ends here with an exception.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.deviceNameTv = null;
            target.daysTv = null;
            target.catsRv = null;
            target.daysRv = null;
            target.dailyPortion = null;
            target.mealsNumber = null;
            target.dispenseFoodBtn = null;
            target.scheduleContainer = null;
            target.haveNotScheduleContainer = null;
            target.notSyncedIndicator = null;
            target.totalCatsCountTv = null;
            target.noCatsSuggestTv = null;

            // Removing the listeners means the views no longer reference the fragment through the
            // anonymous listener classes.
            dispenseFoodButtonView.setOnClickListener(null);
            dispenseFoodButtonView = null;
            feedingScheduleContainerView.setOnClickListener(null);
            feedingScheduleContainerView = null;
            selectCatsContainerView.setOnClickListener(null);
            selectCatsContainerView = null;

            // The base class bindings are cleared last, the reverse of the constructor's order.
            super.unbind();
        }
    }
}

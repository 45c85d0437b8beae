/*
 * Butter Knife binding for DayPickerView. For each of the seven day toggles, the constructor finds
 * the view by id, casts it into the matching field and keeps the raw view for unbinding. It also
 * attaches a check-change listener to each toggle that forwards to onDayChange. It then binds the
 * container and loads day_colors as an int array from the source context's resources. unbind
 * clears the fields, detaches each listener and drops the kept views, and throws
 * IllegalStateException if it is called a second time.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.R;

public class DayPickerView_ViewBinding implements Unbinder
{
    /**
     * Null after unbind; the null check in unbind relies on this.
     */
    private DayPickerView target;

    /**
     * The raw views are kept apart from the target's fields because unbind nulls those fields
     * first and still needs the views to remove their listeners.
     */
    private View sundayView;
    private View mondayView;
    private View tuesdayView;
    private View wednesdayView;
    private View thursdayView;
    private View fridayView;
    private View saturdayView;

    public DayPickerView_ViewBinding(DayPickerView target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description names both the field and
        // the method, so the error shows what needed the view.
        view = Utils.findRequiredView(source, R.id.day_picker_sunday, "field 'sunday' and method 'onDayChange'");
        // castView throws if the found view is not a ToggleButton.
        target.sunday = Utils.castView(view, R.id.day_picker_sunday, "field 'sunday'", ToggleButton.class);
        sundayView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                // Forwards every change, whether it comes from a tap or from setChecked changing
                // the state, to the view's handler.
                target.onDayChange(button, isChecked);
            }
        });
        // Monday through Saturday repeat Sunday's steps: find the view, cast it, keep it, then
        // forward check changes.
        view = Utils.findRequiredView(source, R.id.day_picker_monday, "field 'monday' and method 'onDayChange'");
        target.monday = Utils.castView(view, R.id.day_picker_monday, "field 'monday'", ToggleButton.class);
        mondayView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                target.onDayChange(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_picker_tuesday, "field 'tuesday' and method 'onDayChange'");
        target.tuesday = Utils.castView(view, R.id.day_picker_tuesday, "field 'tuesday'", ToggleButton.class);
        tuesdayView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                target.onDayChange(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_picker_wednesday, "field 'wednesday' and method 'onDayChange'");
        target.wednesday = Utils.castView(view, R.id.day_picker_wednesday, "field 'wednesday'", ToggleButton.class);
        wednesdayView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                target.onDayChange(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_picker_thursday, "field 'thursday' and method 'onDayChange'");
        target.thursday = Utils.castView(view, R.id.day_picker_thursday, "field 'thursday'", ToggleButton.class);
        thursdayView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                target.onDayChange(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_picker_friday, "field 'friday' and method 'onDayChange'");
        target.friday = Utils.castView(view, R.id.day_picker_friday, "field 'friday'", ToggleButton.class);
        fridayView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                target.onDayChange(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_picker_saturday, "field 'saturday' and method 'onDayChange'");
        target.saturday = Utils.castView(view, R.id.day_picker_saturday, "field 'saturday'", ToggleButton.class);
        saturdayView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                target.onDayChange(button, isChecked);
            }
        });
        // DayPickerView casts the day buttons' layout params to LinearLayout.LayoutParams in
        // onMeasure, which holds for children of this LinearLayout.
        target.dayPickerContainer = Utils.findRequiredViewAsType(source, R.id.day_picker_layout_container, "field 'dayPickerContainer'", LinearLayout.class);
        Context context = source.getContext();
        // Read once at bind time; DayPickerView binds itself, so this is the view's own context.
        target.dayColors = context.getResources().getIntArray(R.array.day_colors);
    }

    @Override
    public void unbind()
    {
        DayPickerView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws before touching anything.
        this.target = null;
        target.sunday = null;
        target.monday = null;
        target.tuesday = null;
        target.wednesday = null;
        target.thursday = null;
        target.friday = null;
        target.saturday = null;
        target.dayPickerContainer = null;
        ((CompoundButton) sundayView).setOnCheckedChangeListener(null);
        // Each listener is removed before its view is dropped, so the buttons stop calling into
        // the released target.
        sundayView = null;
        ((CompoundButton) mondayView).setOnCheckedChangeListener(null);
        mondayView = null;
        ((CompoundButton) tuesdayView).setOnCheckedChangeListener(null);
        tuesdayView = null;
        ((CompoundButton) wednesdayView).setOnCheckedChangeListener(null);
        wednesdayView = null;
        ((CompoundButton) thursdayView).setOnCheckedChangeListener(null);
        thursdayView = null;
        ((CompoundButton) fridayView).setOnCheckedChangeListener(null);
        fridayView = null;
        ((CompoundButton) saturdayView).setOnCheckedChangeListener(null);
        saturdayView = null;
    }
}

/*
 * Shows seven round toggle buttons, one per weekday, each drawn in its own colour when checked.
 * The constructor inflates the layout, binds the buttons and maps each Calendar day constant to
 * its button. It then gives every child of the container a state-list background coloured from the
 * day_colors array. getData reports the checked days as Calendar constants from Sunday to
 * Saturday, setData checks the given days and unchecks the rest, and every check change notifies
 * the optional UpdateListener. onMeasure sets the container's height from one button's width and
 * vertical margins.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.evtera.R;
import com.evtera.logging.DrawableUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayPickerView extends FrameLayout
{
    /**
     * Keyed by Calendar.SUNDAY through Calendar.SATURDAY (1 to 7); setData finds buttons here.
     */
    private final SparseArray<ToggleButton> dayButtons = new SparseArray<>();
    @BindView(R.id.day_picker_sunday)
    ToggleButton sunday;
    @BindView(R.id.day_picker_monday)
    ToggleButton monday;
    @BindView(R.id.day_picker_tuesday)
    ToggleButton tuesday;
    @BindView(R.id.day_picker_wednesday)
    ToggleButton wednesday;
    @BindView(R.id.day_picker_thursday)
    ToggleButton thursday;
    @BindView(R.id.day_picker_friday)
    ToggleButton friday;
    @BindView(R.id.day_picker_saturday)
    ToggleButton saturday;
    @BindView(R.id.day_picker_layout_container)
    LinearLayout dayPickerContainer;
    @BindArray(R.array.day_colors)
    int[] dayColors;

    private UpdateListener updateListener;

    public DayPickerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.day_picker_layout, this, true);
        ButterKnife.bind(this);
        // The map can only be filled after ButterKnife.bind, since the fields are null before it.
        dayButtons.put(Calendar.SUNDAY, sunday);
        dayButtons.put(Calendar.MONDAY, monday);
        dayButtons.put(Calendar.TUESDAY, tuesday);
        dayButtons.put(Calendar.WEDNESDAY, wednesday);
        dayButtons.put(Calendar.THURSDAY, thursday);
        dayButtons.put(Calendar.FRIDAY, friday);
        dayButtons.put(Calendar.SATURDAY, saturday);

        // Make days rounded
        for (int i = 0; i < dayPickerContainer.getChildCount(); i++)
        {
            View dayView = dayPickerContainer.getChildAt(i);
            // Colours are taken by child index, so day_colors needs at least as many entries as
            // the container has children, and child order decides which colour each day gets.
            int dayColor = dayColors[i];
            Drawable roundDrawable = createDayBackground(dayColor);
            dayView.setBackground(roundDrawable);
        }
    }

    /**
     * Builds a background that shows the drawable tinted with the given colour value while checked
     * and untinted otherwise.
     */
    private Drawable createDayBackground(int colorId)
    {
        Drawable uncoloredRoundDayDrawable = DrawableUtils.loadDrawable(getContext(), R.drawable.not_colored_round_day);
        Drawable coloredRoundDayDrawable = DrawableUtils.loadDrawable(getContext(), R.drawable.not_colored_round_day);
        coloredRoundDayDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);

        StateListDrawable roundDayDrawable = new StateListDrawable();
        // The exit fade animates from the old state's drawable when the checked state changes.
        roundDayDrawable.setExitFadeDuration(getResources().getInteger(R.integer.animation_default));
        roundDayDrawable.addState(new int[] {android.R.attr.state_checked}, coloredRoundDayDrawable);
        // The empty state set matches every state, and StateListDrawable uses the first matching
        // entry, so it must be added after the checked entry.
        roundDayDrawable.addState(new int[] {}, uncoloredRoundDayDrawable);
        return roundDayDrawable;
    }

    public List<Integer> getData()
    {
        // The order is always Sunday to Saturday, whatever order the days were tapped in; the list
        // is empty when nothing is checked.
        List<Integer> result = new ArrayList<>();
        if (sunday.isChecked())
        {
            result.add(Calendar.SUNDAY);
        }

        if (monday.isChecked())
        {
            result.add(Calendar.MONDAY);
        }

        if (tuesday.isChecked())
        {
            result.add(Calendar.TUESDAY);
        }

        if (wednesday.isChecked())
        {
            result.add(Calendar.WEDNESDAY);
        }

        if (thursday.isChecked())
        {
            result.add(Calendar.THURSDAY);
        }

        if (friday.isChecked())
        {
            result.add(Calendar.FRIDAY);
        }

        if (saturday.isChecked())
        {
            result.add(Calendar.SATURDAY);
        }
        return result;
    }

    /**
     * Fires on every check change, including those made by setData, so one setData call can notify
     * the listener several times.
     */
    @OnCheckedChanged({R.id.day_picker_sunday, R.id.day_picker_monday, R.id.day_picker_tuesday, R.id.day_picker_wednesday,
            R.id.day_picker_thursday, R.id.day_picker_friday, R.id.day_picker_saturday})
    void onDayChange(CompoundButton switchButton, boolean isChecked)
    {
        if (updateListener != null)
        {
            updateListener.update();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = dayPickerContainer.getLayoutParams();
        LinearLayout.LayoutParams dayParams = (LinearLayout.LayoutParams) sunday.getLayoutParams();
        // Example: a button 40px wide with 4px top and bottom margins gives a 48px container, as
        // tall as a square button plus its margins.
        params.height = sunday.getMeasuredWidth() + dayParams.topMargin + dayParams.bottomMargin; // Wrap childs
        dayPickerContainer.setLayoutParams(params);
    }

    public void setData(List<Integer> daysActivated)
    {
        // Starts from the days that are currently checked; each activated day is removed, and
        // whatever remains is unchecked. Integer day makes remove delete by value, not by index.
        List<Integer> daysDisabled = getData();
        for (Integer day : daysActivated)
        {
            ToggleButton dayToggleButton = dayButtons.get(day);
            // Values with no button, such as 0 or 8, are skipped. Example: Monday and Wednesday
            // checked, then setData(Wednesday, Friday) leaves Wednesday and Friday checked and
            // unchecks Monday.
            if (dayToggleButton != null)
            {
                dayToggleButton.setChecked(true);
                daysDisabled.remove(day);
            }
        }

        for (Integer day : daysDisabled)
        {
            ToggleButton dayToggleButton = dayButtons.get(day);
            if (dayToggleButton != null)
            {
                dayToggleButton.setChecked(false);
            }
        }
    }

    public void setOnUpdateListener(UpdateListener updateListener)
    {
        // Only one listener is held; passing null stops notifications.
        this.updateListener = updateListener;
    }

    public interface UpdateListener
    {
        void update();
    }
}

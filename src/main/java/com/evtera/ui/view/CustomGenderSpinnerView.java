/*
 * Shows a gender dropdown inside a bordered row with a start icon and a status icon. The
 * constructor inflates the layout and binds its views, and only then does setupView fill the
 * spinner with an optional hint entry followed by the genders string array. Item 0 is shown as a
 * hint and cannot be picked, and picking any later item turns the row green. isSelectionValid
 * passes the selected text to the validator, which requires a position above 0 and non-empty text
 * and turns the row green or red to match.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtera.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomGenderSpinnerView extends LinearLayout
{
    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.et_icon)
    ImageView iconImageView;

    @BindView(R.id.et_additional_icon)
    ImageView additionalIconImageView;

    /**
     * Final and with no setter, so validation always goes through validateSelection.
     */
    private final SelectionValidator validator = (result) -> validateSelection(result);

    public CustomGenderSpinnerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_spinner_layout, this);
        // Binding must happen before setupView, which uses spinner and iconImageView.
        ButterKnife.bind(this);

        setupView(attrs);
        setBackgroundResource(R.drawable.et_background_grey);
    }

    private boolean validateSelection(CharSequence input)
    {
        // Example: with a hint and two genders, position 2 with its text passes and turns the row
        // green; position 0 fails and turns it red.
        boolean result = spinner.getSelectedItemPosition() > 0 && input != null && !input.toString().isEmpty();
        setValid(result);
        return result;
    }

    public boolean isSelectionValid()
    {
        // The cast holds because the adapter holds Strings; with no selection the item is null,
        // but the position check fails first.
        String selected = (String) spinner.getSelectedItem();
        return validator.isValid(selected);
    }

    public Integer getPosition()
    {
        // Spinner reports -1 (INVALID_POSITION) when nothing is selected.
        return spinner.getSelectedItemPosition();
    }

    public Spinner getSpinner()
    {
        return spinner;
    }

    public void setValid(boolean isValid)
    {
        if (isValid)
        {
            setBackgroundResource(R.drawable.et_background_green);
            additionalIconImageView.setImageResource(R.drawable.check_green);
        }
        else
        {
            setBackgroundResource(R.drawable.et_background_red);
            additionalIconImageView.setImageResource(R.drawable.error);
        }
    }

    protected void setupView(AttributeSet attrs)
    {
        // Reuses the CustomEditTextView styleable: index 0 is read as the hint and index 1 as the
        // icon.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditTextView);
        String hintText = typedArray.getString(0);
        Drawable startIconDrawable = typedArray.getDrawable(1);
        typedArray.recycle();

        if (startIconDrawable != null && iconImageView != null)
        {
            iconImageView.setImageDrawable(startIconDrawable);
        }

        List<String> genderList = new ArrayList<>();
        // When a hint is given it becomes item 0, the entry the adapter and the listener treat as
        // the placeholder.
        if (hintText != null)
        {
            genderList.add(hintText);
        }

        genderList.addAll(Arrays.asList(getResources().getStringArray(R.array.genders)));
        GenderAdapter adapter = new GenderAdapter(getContext(), R.layout.custom_spinner_item_layout, genderList);
        // The closed spinner uses the custom item layout, while the open list uses the platform's
        // simple dropdown row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Only picks after the placeholder turn the row green; selecting position 0 leaves
                // the current look, so red comes only from an explicit check.
                if (position > 0)
                {
                    setValid(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    protected interface SelectionValidator
    {
        boolean isValid(CharSequence input);
    }

    /**
     * Draws item 0 as a hint with no text and disables it, so the placeholder cannot be chosen
     * from the list.
     */
    private class GenderAdapter extends ArrayAdapter<String>
    {
        public GenderAdapter(Context context, int textViewResourceId, List<String> objects)
        {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            View view = super.getDropDownView(position, convertView, parent);
            TextView textView = (TextView) view;
            // The text is cleared so the item shows as the TextView's hint; all other rows get
            // black text.
            if (position == 0)
            {
                textView.setText(null);
                textView.setHint(getItem(position));
            }
            else
            {
                textView.setTextColor(Color.BLACK);
            }

            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = super.getView(position, convertView, parent);

            TextView textView = (TextView) view;
            if (position == 0)
            {
                textView.setText(null);
                textView.setHint(getItem(position));
            }
            else
            {
                textView.setTextColor(Color.BLACK);
            }

            return view;
        }

        @Override
        public boolean isEnabled(int position)
        {
            // A disabled position cannot be clicked in the dropdown, so the user can never pick
            // the placeholder.
            return position != 0;
        }
    }
}

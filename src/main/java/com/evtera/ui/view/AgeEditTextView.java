/*
 * Number-only variant of CustomEditTextView: its setupView override, run from the base
 * constructor, keeps the base hint and start icon and then switches the field to numeric input.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

public class AgeEditTextView extends CustomEditTextView
{
    public AgeEditTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void setupView(AttributeSet attrs)
    {
        super.setupView(attrs);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}

/*
 * Email variant of CustomEditTextView: its setupView override, run from the base constructor,
 * keeps the base hint and start icon and then sets the input type to text with the email-address
 * variation.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

public class CustomEmailEditTextView extends CustomEditTextView
{
    public CustomEmailEditTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void setupView(AttributeSet attrs)
    {
        super.setupView(attrs);
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}

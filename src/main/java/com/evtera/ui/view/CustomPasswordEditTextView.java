/*
 * Password variant of CustomEditTextView that turns the end icon into a show/hide toggle. Its
 * setupView override, run from the base constructor, masks the input and sets the password input
 * type. It also replaces the base focus listener on the end icon with togglePasswordVisibility.
 * setValid only recolours the background, so validation never overwrites the eye icon, and
 * setError attaches the error drawable to the field's own error message instead.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import com.evtera.R;

public class CustomPasswordEditTextView extends CustomEditTextView
{
    public CustomPasswordEditTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void togglePasswordVisibility(View view)
    {
        // If the text is currently shown in plain form it is masked again with the eye_show icon;
        // otherwise it is unmasked with the eye_hide icon. setupView starts it masked with
        // eye_show.
        if (inputField.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance()))
        {
            inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            endIcon.setImageResource(R.drawable.eye_show);
        }
        else
        {
            endIcon.setImageResource(R.drawable.eye_hide);
            inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public void setError(String text)
    {
        setValid(false);
        Drawable error = ContextCompat.getDrawable(getContext(), R.drawable.error);
        // If the drawable cannot be loaded, no error message is set, but the background has
        // already turned red.
        if (error != null)
        {
            // setError with a custom drawable needs bounds set first, so the drawable's intrinsic
            // size is used.
            error.setBounds(0, 0, error.getIntrinsicWidth(), error.getIntrinsicHeight());
            inputField.setError(text, error);
        }
    }

    @Override
    protected void setValid(boolean isValid)
    {
        setBackgroundResource(isValid ? R.drawable.et_background_green : R.drawable.et_background_red);
    }

    @Override
    protected void setupView(AttributeSet attrs)
    {
        super.setupView(attrs);
        inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        endIcon.setImageResource(R.drawable.eye_show);
        endIcon.setVisibility(View.VISIBLE);
        endIcon.setOnClickListener(this::togglePasswordVisibility);
    }
}

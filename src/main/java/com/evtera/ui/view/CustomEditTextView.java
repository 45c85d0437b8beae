/*
 * Builds a bordered single-line text field in code: a RelativeLayout holding a start icon, an end
 * icon and an EditText placed between them. The constructor runs addViews before setupView because
 * setupView, and every subclass override of it, writes to inputField and the icons. isValid passes
 * the current text to a replaceable validator. The default validator matches the text against
 * validationPattern and then either marks the field valid (green background, check icon) or shows
 * the required-field error through setError. Subclasses change the input type or the end icon's
 * behaviour by overriding setupView, setValid and setError.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtera.R;
import com.evtera.logging.KeyboardUtils;

public class CustomEditTextView extends RelativeLayout
{
    protected EditText inputField;
    protected ImageView startIcon;
    protected ImageView endIcon;
    /**
     * String.matches needs the whole text to match, so with ".+" an empty field fails; an empty
     * pattern accepts any text.
     */
    protected String validationPattern = ".+";
    /**
     * The default validator delegates to validateInput, which also recolours the view.
     * setValidator replaces it, and after that the replacement alone decides what isValid returns.
     */
    protected Validator validator = input -> validateInput(input);

    public CustomEditTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addViews();
        // setupView is overridable and runs inside this constructor, so an override runs before
        // its own subclass's field initializers.
        setupView(attrs);
        setBackgroundResource(R.drawable.et_background_grey);
    }

    /**
     * Takes a View only to fit View.OnClickListener as a method reference, and requests focus only
     * when the field does not already have it.
     */
    private void focusInput(View view)
    {
        if (!inputField.isFocused())
        {
            inputField.requestFocus();
        }
    }

    private boolean validateInput(CharSequence input)
    {
        // Example: with ".+", "abc" passes and calls setValid(true); "" fails and calls setError
        // with the required-field string.
        boolean result = validationPattern.isEmpty() || input.toString().matches(validationPattern);
        if (result)
        {
            setValid(true);
        }
        else
        {
            setError(getDefaultErrorMessage());
        }
        return result;
    }

    private void addViews()
    {
        //Left icon
        startIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams startLayoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        startLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        startLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        startIcon.setLayoutParams(startLayoutParams);
        // Generated ids are what let the EditText's RIGHT_OF and LEFT_OF rules point at the two
        // icons.
        startIcon.setId(generateViewId());
        addView(startIcon);

        //Right icon
        endIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams endLayoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        endLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        endLayoutParams.addRule(CENTER_VERTICAL);
        endIcon.setLayoutParams(endLayoutParams);
        endIcon.setId(generateViewId());
        // By default, tapping the end icon focuses the input; CustomPasswordEditTextView replaces
        // this listener.
        endIcon.setOnClickListener(this::focusInput);
        addView(endIcon);

        // EditText
        inputField = new EditText(getContext());
        RelativeLayout.LayoutParams inputParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.addRule(CENTER_VERTICAL);
        // getDimension returns pixels as a float, and the cast truncates it for the margin.
        inputParams.leftMargin = (int) getResources().getDimension(R.dimen.content_gap_small);
        inputParams.rightMargin = (int) getResources().getDimension(R.dimen.content_gap_small);
        inputParams.addRule(RelativeLayout.RIGHT_OF, startIcon.getId());
        inputParams.addRule(RelativeLayout.LEFT_OF, endIcon.getId());
        inputField.setLayoutParams(inputParams);
        inputField.setBackgroundResource(android.R.color.transparent);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text size is 16sp.
        inputField.setTextSize(2, 16);
        inputField.setSingleLine(true);
        inputField.setPadding(0, 0, 0, 0);
        addView(inputField);
    }

    private void setValidationRegexPattern(String re)
    {
        validationPattern = re;
    }

    public void setImeActionNext()
    {
        inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    public void hideKeyboardAndClearFocus(FragmentActivity activity)
    {
        KeyboardUtils.hideKeyboard(activity);
        inputField.clearFocus();
    }

    public boolean isValid()
    {
        // The default validator updates the background and end icon as a side effect of this
        // check.
        return validator.validate(inputField.getText());
    }

    public void showKeyboard()
    {
        KeyboardUtils.showKeyboard(inputField);
    }

    protected String getDefaultErrorMessage()
    {
        return getResources().getString(R.string.this_field_is_required);
    }

    public Editable getText()
    {
        return inputField.getText();
    }

    public void setError(String text)
    {
        // setValid(false) turns the background red and shows the error icon before the EditText
        // shows the message with no icon drawable.
        setValid(false);
        inputField.setError(text, null);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener)
    {
        inputField.setOnEditorActionListener(listener);
    }

    public void setText(String text)
    {
        inputField.setText(text);
    }

    /**
     * Swaps the background and end icon between the green/check and red/error pairs; subclasses
     * may override it to leave the end icon alone.
     */
    protected void setValid(boolean isValid)
    {
        if (isValid)
        {
            setBackgroundResource(R.drawable.et_background_green);
            endIcon.setImageResource(R.drawable.check_green);
        }
        else
        {
            setBackgroundResource(R.drawable.et_background_red);
            endIcon.setImageResource(R.drawable.error);
        }
    }

    public void setValidator(Validator validator)
    {
        this.validator = validator;
    }

    protected void setupView(AttributeSet attrs)
    {
        // Index 0 of the styleable is read as the hint and index 1 as the start icon; the
        // TypedArray is recycled only after both values are read out.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomEditTextView);
        String hintText = typedArray.getString(0);
        Drawable startIconDrawable = typedArray.getDrawable(1);
        typedArray.recycle();
        inputField.setHint(hintText);
        // Without the attribute, the start icon stays empty.
        if (startIconDrawable != null)
        {
            startIcon.setImageDrawable(startIconDrawable);
        }
    }

    /**
     * Returns whether the input is acceptable; the default implementation also updates the view's
     * look.
     */
    public interface Validator
    {
        boolean validate(CharSequence input);
    }
}

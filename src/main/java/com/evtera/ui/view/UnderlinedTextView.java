/*
 * Text view that draws its text underlined, whichever constructor creates it.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class UnderlinedTextView extends AppCompatTextView {

	public UnderlinedTextView(Context context) {
		// The shorter constructors pass on to the three-argument one with the platform's text view
		// style attribute, so the underline is set in one place.
		this(context, null);
	}

	public UnderlinedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public UnderlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// The OR keeps the existing paint flags and only adds underlining.
		setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
}

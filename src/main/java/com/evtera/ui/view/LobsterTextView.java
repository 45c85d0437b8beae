/*
 * Text view that draws its text in the Lobster font from the app's assets, whichever constructor
 * creates it.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LobsterTextView extends AppCompatTextView {

	public LobsterTextView(Context context) {
		super(context);
		applyTypeface();
	}

	public LobsterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public LobsterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTypeface();
	}

	/**
	 * Runs after the superclass has applied the XML attributes, so it replaces any typeface set
	 * there. The font asset is loaded again for each instance.
	 */
	private void applyTypeface() {
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Lobster-Regular.ttf");
		setTypeface(typeface);
	}
}

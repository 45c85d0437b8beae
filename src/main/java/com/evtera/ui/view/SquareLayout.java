package com.evtera.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the XML constructor makes the layout clickable.
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure modes are ignored, except that an unspecified height follows the width,
		// and both sides are forced to EXACTLY. Example: 400x300
		// becomes 300x300, and 200x300 becomes 200x200.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int squareSize = (int) (height + 0.5);

		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && width > squareSize) {
			width = squareSize;
		} else {
			height = (int) (width + 0.5);
		}

		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}

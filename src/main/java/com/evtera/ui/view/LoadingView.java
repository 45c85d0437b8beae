/*
 * Shows four paw icons that light up one after another in an endless loop. Each step fades the
 * previous paw out over 500 ms and the next paw in over 200 ms. The end of that fade-in starts the
 * following step, so the paws go from one to four and back to one. The loop starts from a
 * main-thread post in the constructor and stops when the view leaves its window.
 */
package com.evtera.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtera.R;

public class LoadingView extends FrameLayout {

	@BindView(R.id.paw1) ImageView pawOne;
	@BindView(R.id.paw2) ImageView pawTwo;
	@BindView(R.id.paw3) ImageView pawThree;
	@BindView(R.id.paw4) ImageView pawFour;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * These hold the latest animator for each paw so that cancelAnimations can stop it. Each stays
	 * null until the first step for that paw has run.
	 */
	ViewPropertyAnimator pawOneAnimator;
	ViewPropertyAnimator pawTwoAnimator;
	ViewPropertyAnimator pawThreeAnimator;
	ViewPropertyAnimator pawFourAnimator;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.loading_view_layout, this);
		// Binding has to come after inflation because it looks up the paws among the inflated
		// children, and setupIcon needs the views to be bound.
		ButterKnife.bind(this);

		setupIcon(attrs);
		startAnimation();
	}

	/**
	 * The steps refer to each other before all of them are declared. This works because run()
	 * reads the fields only when it executes, after every initializer has finished.
	 */
	private final Runnable stepThree = new Runnable() {
		@Override
		public void run() {
			pawTwoAnimator = pawTwo.animate().alpha(0f).setDuration(500);
			pawTwoAnimator.start();
			pawThreeAnimator = pawThree.animate().alpha(1f).setDuration(200)
					.withEndAction(stepFour);
			pawThreeAnimator.start();
		}
	};

	private final Runnable stepTwo = new Runnable() {
		@Override
		public void run() {
			pawOneAnimator = pawOne.animate().alpha(0f).setDuration(500);
			pawOneAnimator.start();
			pawTwoAnimator = pawTwo.animate().alpha(1f).setDuration(200)
					.withEndAction(stepThree);
			pawTwoAnimator.start();
		}
	};

	private final Runnable stepOne = new Runnable() {
		@Override
		public void run() {
			pawFourAnimator = pawFour.animate().alpha(0f).setDuration(500);
			pawFourAnimator.start();
			pawOneAnimator = pawOne.animate().alpha(1f).setDuration(200)
					.withEndAction(stepTwo);
			pawOneAnimator.start();
		}
	};

	private final Runnable stepFour = new Runnable() {
		@Override
		public void run() {
			pawThreeAnimator = pawThree.animate().alpha(0f).setDuration(500);
			pawThreeAnimator.start();
			pawFourAnimator = pawFour.animate().alpha(1f).setDuration(200)
					.withEndAction(stepOne);
			pawFourAnimator.start();
		}
	};

	private void startAnimation() {
		handler.post(stepOne);
	}

	private void cancelAnimations() {
		if (pawOneAnimator != null) {
			pawOneAnimator.cancel();
		}
		if (pawTwoAnimator != null) {
			pawTwoAnimator.cancel();
		}
		if (pawThreeAnimator != null) {
			pawThreeAnimator.cancel();
		}
		if (pawFourAnimator != null) {
			pawFourAnimator.cancel();
		}
	}

	private void setupIcon(AttributeSet attrs) {
		final TypedArray attrArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView);
		// Reads the first attribute of the LoadingView styleable, with the default paw drawable as
		// the fallback, and gives that one image to all four paws.
		int resourceId = attrArray.getResourceId(0, R.drawable.cat_s_foot_green_icon);
		attrArray.recycle();

		pawOne.setImageResource(resourceId);
		pawTwo.setImageResource(resourceId);
		pawThree.setImageResource(resourceId);
		pawFour.setImageResource(resourceId);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling stops the end actions, which run only when an animation ends normally, so no
		// later step gets scheduled. Removing stepOne covers the case where the first post has not
		// run yet.
		handler.removeCallbacks(stepOne);
		cancelAnimations();
	}
}

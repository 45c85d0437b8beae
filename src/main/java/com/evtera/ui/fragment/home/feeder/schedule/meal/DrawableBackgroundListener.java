/*
 * Glide listener that, after an image loads, gives a chosen view the white bordered rectangle
 * background. A failed load leaves that background unchanged.
 */
package com.evtera.ui.fragment.home.feeder.schedule.meal;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.evtera.R;

public class DrawableBackgroundListener implements RequestListener<Drawable> {

	private final View backgroundView;

	public DrawableBackgroundListener(View backgroundView) {
		this.backgroundView = backgroundView;
	}

	@Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		// Returning false lets Glide go on with its normal failure handling for the target.
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
		// The border is set only on success, so a failed image shows no frame.
		backgroundView.setBackgroundResource(R.drawable.rect_border_white);
		return false;
	}
}

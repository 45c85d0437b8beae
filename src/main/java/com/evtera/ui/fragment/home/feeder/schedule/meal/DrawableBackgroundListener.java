package com.evtera.ui.fragment.home.feeder.schedule.meal;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.a.a.c.b.p;
import com.a.a.g.a.h;
import com.a.a.g.d_2;
import com.evtera.R;

/**
 * Both callbacks return false. Only the success callback changes anything.
 */
public class DrawableBackgroundListener implements d_2<Drawable> {

	private final View backgroundView;

	public DrawableBackgroundListener(View backgroundView) {
		this.backgroundView = backgroundView;
	}

	@Override public boolean a(p e, Object model, h<Drawable> target, boolean isFirstResource) {
		return false;
	}

	@Override
	public boolean a(Drawable resource, Object model, h<Drawable> target, com.a.a.c.a_2 dataSource, boolean isFirstResource) {
		// The bordered background appears only after a successful load. On failure the view keeps
		// its previous background.
		backgroundView.setBackgroundResource(R.drawable.rect_border_white);
		return false;
	}
}

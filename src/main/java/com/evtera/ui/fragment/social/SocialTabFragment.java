package com.evtera.ui.fragment.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evtera.R;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.TabFragment;
import com.evtera.logging.AppLogger;

import d.a.a.d_2;
import d.a.a.f;

/**
 * Tab container for the social section, whose only screen key is "social".
 */
public class SocialTabFragment extends TabFragment {

	private d_2 router;
	private final AppLogger logger2 = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		logger2.sendToRemote(view.getContext(), "Screen - Social - Tab");
	}

	@Override
	public int getTitleResId() {
		// 0 keeps whatever title is already in the action bar.
		return 0;
	}

	@Override
	public String getTabTag() {
		return "social_tab";
	}

	@Override
	public d_2 createTabNavigator() {
		// Built once and cached, so each K() attaches the same navigator again.
		if (router == null) {
			router = new ActivityNavigator(s(), x(),
					R.id.tab_fragment_container) {
				@Override
				protected void exitTab() {
					// s() can be null once the fragment has left its host; the exit is then
					// ignored.
					if (SocialTabFragment.this.s() != null) {
						((RouterProvider) SocialTabFragment.this.s()).getRouter().b();
					}
				}

				@Override
				protected Fragment createFragment(String screenKey, Object data) {
					// Any key other than "social" yields no fragment, and createIntent yields no
					// intent for any key.
					switch (screenKey) {
						case "social":
							return new SocialFragment();
					}
					return null;
				}

				@Override
				protected Intent createIntent(String screenKey, Object data) {
					return null;
				}
			};
		}
		return router;
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		// "social" is opened only when the container is empty, so a restored child is not stacked
		// a second time.
		if (x().a(R.id.tab_fragment_container) == null) {
			((f) getTabCicerone().b()).b("social");
		}
	}
}

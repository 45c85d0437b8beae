/*
 * Tab container with tag "social_tab" whose navigator is built once and reused. Its only screen
 * key, "social", creates a SocialFragment; other keys yield null, and no intents are created. The
 * navigator's exit calls b() on the activity router. The first time the tab's container is empty,
 * onActivityCreated calls b("social") on the tab's router. The title id is 0, so the tab itself
 * leaves the action bar title to its screens.
 */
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

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Router;

public class SocialTabFragment extends TabFragment {

	private Navigator router;
	private final AppLogger logger2 = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		logger2.sendToRemote(view.getContext(), "Screen - Social - Tab");
	}

	@Override
	public int getTitleResId() {
		return 0;
	}

	@Override
	public String getTabTag() {
		return "social_tab";
	}

	@Override
	public Navigator createTabNavigator() {
		// The navigator is cached, so every onResume passes the same instance. It keeps the
		// activity and child FragmentManager from the first call.
		if (router == null) {
			router = new ActivityNavigator(getActivity(), getChildFragmentManager(),
					R.id.tab_fragment_container) {
				@Override
				protected void exit() {
					// exit may run while the fragment is detached; a null activity skips the call.
					if (SocialTabFragment.this.getActivity() != null) {
						((RouterProvider) SocialTabFragment.this.getActivity()).getRouter().b();
					}
				}

				@Override
				protected Fragment createScreen(String screenKey, Object data) {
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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A non-empty container means the screens were restored from saved state, so the starting
		// screen is not added twice.
		if (getChildFragmentManager().findFragmentById(R.id.tab_fragment_container) == null) {
			((Router) getTabCicerone().b()).b("social");
		}
	}
}

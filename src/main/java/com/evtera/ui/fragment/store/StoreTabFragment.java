/*
 * Hosts the store tab. It lazily builds one navigator that places screens into
 * tab_fragment_container, maps the key store to a new StoreFragment, and on exit calls b on the
 * activity's router. On first creation it asks the tab router to open store. A restored child
 * fragment manager already holds that screen, so the request is skipped then.
 */
package com.evtera.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.TabFragment;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Router;

/**
 * Store tab
 */

public class StoreTabFragment extends TabFragment {

    //region Navigation

    private Navigator tabNavigator;

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @Override
    public String getTabTag() {
        return "store_tab";
    }

    @Override
    public Navigator createTabNavigator() {
        // Built once and cached, so repeated calls return the same navigator bound to the first
        // activity and child fragment manager.
        if (tabNavigator == null) {
            tabNavigator = new ActivityNavigator(
                                getActivity(),
                                getChildFragmentManager(),
                                R.id.tab_fragment_container) {
                @Override
                protected Fragment createScreen(String screenKey, Object data) {
                    // Any key other than store yields null, and createIntent returns null for
                    // every key.
                    switch (screenKey) {
                        case "store":
                            return new StoreFragment();
                    }
                    return null;
                }

                @Override
                protected void exit() {
                    // Does nothing when the fragment is detached; otherwise the activity must be a
                    // RouterProvider.
                    if (StoreTabFragment.this.getActivity() != null) ((RouterProvider) StoreTabFragment.this.getActivity()).getRouter().b();
                }

                @Override
                protected Intent createIntent(String screenKey, Object data) {
                    return null;
                }
            };
        }
        return tabNavigator;
    }

    //endregion

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opening store only when the container is empty avoids stacking a second StoreFragment
        // after recreation.
        if(getChildFragmentManager().findFragmentById(R.id.tab_fragment_container) == null) {
            ((Router) getTabCicerone().b()).b("store");
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.sendToRemote(view.getContext(), "Screen - Store - Tab");
    }
}

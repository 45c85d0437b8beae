package com.evtera.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.i;
import android.view.View;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.ActivityNavigator;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.TabFragment;

import d.a.a.d_2;
import d.a.a.f;

/**
 * Store tab
 */

public class StoreTabFragment extends TabFragment {

    //region Navigation

    private d_2 tabNavigator;

    private final AppLogger logger = new AppLogger(AppLogger.Category.UI_FRAGMENT, this);

    @Override
    public String getTabTag() {
        return "store_tab";
    }

    /**
     * Built lazily and cached, so every call returns the same navigator bound to
     * tab_fragment_container.
     */
    @Override
    public d_2 createTabNavigator() {
        if (tabNavigator == null) {
            tabNavigator = new ActivityNavigator(
                                s(),
                                x(),
                                R.id.tab_fragment_container) {
                @Override
                protected i createFragment(String screenKey, Object data) {
                    // Only "store" maps to a screen, and any other key yields null.
                    switch (screenKey) {
                        case "store":
                            return new StoreFragment();
                    }
                    return null;
                }

                @Override
                protected void navigateBack() {
                    // Back is handed to the host's router. Nothing happens when s() returns null.
                    if (StoreTabFragment.this.s() != null) ((RouterProvider) StoreTabFragment.this.s()).getRouter().b();
                }

                // This tab opens no activities, so no intent is ever built.
                @Override
                protected Intent createActivityIntent(String screenKey, Object data) {
                    return null;
                }
            };
        }
        return tabNavigator;
    }

    //endregion

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // "store" is opened only when the container is empty, so a fragment already restored there
        // is not added a second time.
        if(x().a(R.id.tab_fragment_container) == null) {
            ((f) openAppSettings().b()).b("store");
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // A "Screen - Store - Tab" event is reported each time the view is created.
        logger.sendToRemote(view.getContext(), "Screen - Store - Tab");
    }
}

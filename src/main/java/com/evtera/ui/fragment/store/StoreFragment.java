/*
 * Shows the static store layout as a tab screen and reports each view creation to remote logging.
 * On back it routes the main activity's router to the home tab.
 */
package com.evtera.ui.fragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.BackPressListener;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.fragment.BaseFragment;

/**
 * Store screen
 */

public class StoreFragment extends BaseFragment implements BackPressListener {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_fragment, container, false);
    }

    @Override
    public int getTitleResId() {
        return R.string.store;
    }

    /**
     * requireActivity throws when the fragment is detached, and the cast requires a MainActivity.
     * The key home_tab is passed to that router's d.
     */
    @Override
    public void handleBackPress() {
        ((MainActivity) requireActivity()).getRouter().d("home_tab");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.sendToRemote(view.getContext(), "Screen - Store");
    }
}

/*
 * Social screen shown inside the social tab. It logs a remote screen event when its view is
 * created and uses R.string.social as its title. Because it implements BackPressListener,
 * TabFragment passes it back presses, and it answers by calling d("home_tab") on MainActivity's
 * router.
 */
package com.evtera.ui.fragment.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.navigation.BackPressListener;
import com.evtera.ui.activity.MainActivity;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.logging.AppLogger;

public class SocialFragment extends BaseFragment implements BackPressListener {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.social_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.sendToRemote(view.getContext(), "Screen - Social");
    }

    @Override
    public int getTitleResId() {
        return R.string.social;
    }

    /**
     * The host activity must be a MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void handleBackPress() {
        ((MainActivity) requireActivity()).getRouter().d("home_tab");
    }
}

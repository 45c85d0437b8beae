/*
 * Shows the connection_error layout after a failed first connection and logs a screen event when
 * its view is created. Back sends device_list to the parent router's d. It takes no arguments and
 * has no injected state.
 */
package com.evtera.ui.fragment.home.connect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.logging.AppLogger;

public class ConnectionErrorFirstConnectFragment extends BaseFragment implements BackPressListener {

    private final AppLogger analytics=new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * HomeTabFragment maps the connection_error key to this factory, which ConnectingFragment uses
     * for general failures.
     */
    public static Fragment newInstance() {
        return new ConnectionErrorFirstConnectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connection_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - ConnectionErrorWhenFirstConnect");
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void handleBackPress() {
        // Needs a parent that implements RouterProvider; without a parent the back press throws
        // IllegalStateException.
        if (getParentFragment() == null)
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        else
            ((RouterProvider) getParentFragment()).getRouter().d("device_list");
    }
}

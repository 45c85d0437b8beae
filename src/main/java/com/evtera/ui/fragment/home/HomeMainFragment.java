/*
 * Builds the home tab's root screen from the home_main layout, logs a remote screen event once the
 * view exists, and wires three buttons to the feeder, water device and rod types. A click hands
 * its type to the parent fragment's openDeviceList, which does the navigation; this screen keeps
 * no state of its own beyond the logger.
 */
package com.evtera.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.EvteRaDevice;

/**
 * Root screen of the home tab: one entry per device type, each opening the list of that type.
 */
public class HomeMainFragment extends BaseFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @Override
    public int getTitleResId() {
        return R.string.home_main_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent on each view creation, so coming back from the back stack logs the screen again.
        analytics.sendToRemote(view.getContext(), "Screen - Home");
        view.findViewById(R.id.home_feeder_btn)
                .setOnClickListener(v -> openDeviceList(EvteRaDevice.DeviceType.FEEDER));
        view.findViewById(R.id.home_water_device_btn)
                .setOnClickListener(v -> openDeviceList(EvteRaDevice.DeviceType.WATER_DEVICE));
        view.findViewById(R.id.home_rod_btn)
                .setOnClickListener(v -> openDeviceList(EvteRaDevice.DeviceType.ROD));
    }

    /**
     * The home tab hosts this screen, so its parent is always the HomeTabFragment.
     */
    private void openDeviceList(EvteRaDevice.DeviceType deviceType) {
        // With any other parent, including null before attach, the click does nothing; instanceof
        // is false for null, so no cast is tried.
        if (getParentFragment() instanceof HomeTabFragment) {
            ((HomeTabFragment) getParentFragment()).openDeviceList(deviceType);
        }
    }
}

/*
 * Wizard screen for a device that was not found: it inflates its layout, logs the screen view once
 * the view exists, and its retry button calls the router's d method with null. The factory stores
 * the device type in the arguments as the enum's ordinal int.
 */
package com.evtera.ui.fragment.home.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.model.EvteRaDevice;

public class WizardConnectionErrorNotFoundFragment extends WizardBaseFragment {
    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static WizardConnectionErrorNotFoundFragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle bundle = new Bundle();
        // Only the ordinal is stored, so reordering the DeviceType constants changes which type an
        // existing argument bundle maps to.
        bundle.putInt("device_type", deviceType.ordinal());
        WizardConnectionErrorNotFoundFragment fragment = new WizardConnectionErrorNotFoundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connect_device_wizard_not_found, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - device not found");
    }

    @OnClick(R.id.try_again_btn)
    void tryAgain() {
        ((RouterProvider) requireActivity()).getRouter().d(null);
    }

}

/*
 * Third wizard step: it inflates its layout, sets up the video link, and logs the screen view. The
 * action button passes "wizard_3" and the current device type to the router's a method. The
 * arguments carry the type as an ordinal int.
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

public class WizardConnectionStep2Fragment extends WizardBaseFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static WizardConnectionStep2Fragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putInt("device_type", deviceType.ordinal());
        WizardConnectionStep2Fragment fragment = new WizardConnectionStep2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_device_wizard_step_2, container, false);
        // The link view is looked up in the freshly inflated layout, before onCreateView returns
        // it.
        setupVideoLink(view.findViewById(R.id.step2_video_link));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - step2");
    }

    /**
     * The device type is read from the arguments at click time and passed on with the next key.
     */
    @OnClick(R.id.wizard_step_2_action_btn)
    void actionBtnClick() {
        ((RouterProvider) requireActivity()).getRouter().a("wizard_3", getDeviceType());
    }
}

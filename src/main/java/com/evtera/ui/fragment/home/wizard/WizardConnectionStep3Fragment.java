/*
 * Fourth wizard step: it shows a description that names the chosen device, sets up the video link,
 * and logs the screen view. The action button passes "wizard_connecting" and the device type to
 * the router's a method. The type arrives as an ordinal int stored by newInstance.
 */
package com.evtera.ui.fragment.home.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.model.EvteRaDevice;

public class WizardConnectionStep3Fragment extends WizardBaseFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static WizardConnectionStep3Fragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle bundle = new Bundle();
        bundle.putInt("device_type", deviceType.ordinal());
        WizardConnectionStep3Fragment fragment = new WizardConnectionStep3Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_device_wizard_step_3, container, false);
        TextView descrTv = view.findViewById(R.id.step3_description);
        // The device's name string is resolved first and formatted into the step-3 pattern, so the
        // arguments must already hold the type when the view is built.
        descrTv.setText(getString(R.string.connect_feeder_wizard_step3_descr_pattern, getString(getDeviceType().getNameResId())));
        setupVideoLink(view.findViewById(R.id.step3_video_link));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - step3");
    }

    /**
     * The key passed here is "wizard_connecting", where the earlier steps pass a numbered step
     * key.
     */
    @OnClick(R.id.wizard_step_3_action_btn)
    void actionBtnClick() {
        ((RouterProvider) requireActivity()).getRouter().a("wizard_connecting", getDeviceType());
    }
}

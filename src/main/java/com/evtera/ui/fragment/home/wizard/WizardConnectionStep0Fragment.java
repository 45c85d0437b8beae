/*
 * First wizard step, built for a chosen device type: the view shows that type's icon and a
 * description naming the device, and it sets up the video link. The screen view is logged once the
 * view exists. The action button passes "wizard_1" and the same device type to the router's a
 * method. The type is stored by newInstance as an ordinal and read back through the base
 * getDeviceType.
 */
package com.evtera.ui.fragment.home.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.model.EvteRaDevice;

public class WizardConnectionStep0Fragment extends WizardBaseFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static WizardConnectionStep0Fragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle bundle = new Bundle();
        // Stored as an ordinal int, so the enum's constant order must stay stable for saved
        // arguments.
        bundle.putInt("device_type", deviceType.ordinal());
        WizardConnectionStep0Fragment fragment = new WizardConnectionStep0Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_device_wizard_step_0, container, false);
        ImageView stepImg = view.findViewById(R.id.step0_image);
        TextView descrTv = view.findViewById(R.id.step0_description);
        // getDeviceType is read inside onCreateView, so the arguments set by newInstance must
        // already be in place.
        stepImg.setImageResource(getDeviceType().getIconResId());
        // The device's name is resolved from its string resource first and then formatted into the
        // description pattern.
        descrTv.setText(getString(R.string.connect_feeder_wizard_step0_descr_pattern, getString(getDeviceType().getNameResId())));
        setupVideoLink(view.findViewById(R.id.step0_video_link));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - step0");
    }

    @OnClick(R.id.wizard_step_0_action_btn)
    void actionBtnClick() {
        ((RouterProvider) requireActivity()).getRouter().a("wizard_1", getDeviceType());
    }
}

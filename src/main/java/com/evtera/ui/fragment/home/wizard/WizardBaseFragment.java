/*
 * Shared base for wizard steps. It resolves the step's device type from the "device_type" argument
 * once and caches it, derives the screen title from that type, and wires a help link that opens a
 * video for feeder or water devices.
 */
package com.evtera.ui.fragment.home.wizard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.EvteRaDevice;

public abstract class WizardBaseFragment extends BaseFragment {

    /**
     * Cache that the first getDeviceType call fills; it stays null until then.
     */
    protected EvteRaDevice.DeviceType deviceType;

    private void onWaterDeviceHelpClick(final View view) {
        openWaterDeviceVideo();
    }

    private void onFeederHelpClick(final View view) {
        openFeederVideo();
    }

    @Override
    public int getTitleResId() {
        return getDeviceType().getWizardTitleResId();
    }

    /**
     * Returns the cached type or decodes the stored ordinal. An argument of 2 yields values()[2].
     * A missing key reads as 0, giving values()[0], and an ordinal past the enum size throws
     * ArrayIndexOutOfBoundsException. Without arguments the type is NONE.
     */
    protected EvteRaDevice.DeviceType getDeviceType() {
        if (this.deviceType != null) {
            return deviceType;
        }

        EvteRaDevice.DeviceType deviceType;

        if (getArguments() != null) {
            int type = getArguments().getInt("device_type");
            deviceType = EvteRaDevice.DeviceType.values()[type];
        } else {
            deviceType = EvteRaDevice.DeviceType.NONE;
        }

        this.deviceType = deviceType;
        return this.deviceType;
    }

    /**
     * Makes the link visible only for FEEDER or WATER_DEVICE; for other types, visibility and
     * click handling stay as the layout sets them.
     */
    protected void setupVideoLink(final TextView helpLink) {

        if(getDeviceType() == EvteRaDevice.DeviceType.FEEDER) {
            helpLink.setVisibility(View.VISIBLE);
            helpLink.setOnClickListener(view -> onFeederHelpClick(view));
        }

        if(getDeviceType() == EvteRaDevice.DeviceType.WATER_DEVICE) {
            helpLink.setVisibility(View.VISIBLE);
            helpLink.setOnClickListener(view -> onWaterDeviceHelpClick(view));
        }
    }

    protected void openWaterDeviceVideo() {
        String url = "https://youtu.be/bglmaUOasNs";
        // Builds an implicit view intent, leaving the choice of app to the system.
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    protected void openFeederVideo() {
        String url = "https://youtu.be/_m5NHoCLHUQ";
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}

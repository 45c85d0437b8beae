/*
 * Rod variant of the device details screen: it inflates the rod layout and returns rod-specific
 * title and remove-dialog string ids to BaseDeviceDetailsFragment through these overrides. After
 * the base view setup it logs a screen view to the remote tracker.
 */
package com.evtera.ui.fragment.home.rod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.ui.fragment.home.BaseDeviceDetailsFragment;

public class RodDetailsFragment extends BaseDeviceDetailsFragment {

    private final AppLogger tracker = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rod_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tracker.sendToRemote(view.getContext(), "Screen - Rod - Details");

    }

    @Override
    public int getTitleResId() {
        return R.string.rod_device_detail_title;
    }

    /**
     * Both remove-dialog ids are only returned here; this class does not show the dialog itself.
     */
    @Override
    protected int getRemoveTitleResId() {
        return R.string.rod_device_remove_dialog_title;
    }

    @Override
    protected int getRemoveMessageResId() {
        return R.string.rod_device_remove_dialog_message;
    }
}

/*
 * Detail screen for a feeder device: it inflates its own layout, reports a screen view to remote
 * analytics once the view exists, and supplies the title and remove-dialog string resources that
 * the base device-details fragment reads.
 */
package com.evtera.ui.fragment.home.feeder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.ui.fragment.home.BaseDeviceDetailsFragment;

public class FeederDetailsFragment extends BaseDeviceDetailsFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.feeder_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Feeder - Details");
    }

    @Override
    public int getTitleResId() {
        return R.string.feeder_details_title;
    }

    @Override
    protected int getRemoveTitleResId() {
        return R.string.feeder_remove_dialog_title;
    }

    @Override
    protected int getRemoveMessageResId() {
        return R.string.feeder_remove_dialog_message;
    }
}

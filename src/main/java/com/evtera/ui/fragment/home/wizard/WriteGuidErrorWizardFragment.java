/*
 * Connection-wizard error screen built on BaseWizardConnectionErrorFragment. It adds only a
 * device-type factory, a remote screen-view event naming the write-guid error, and its own screen
 * key.
 */
package com.evtera.ui.fragment.home.wizard;

import android.os.Bundle;
import android.view.View;

import com.evtera.ui.model.EvteRaDevice;
import com.evtera.logging.AppLogger;

public class WriteGuidErrorWizardFragment extends BaseWizardConnectionErrorFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static WriteGuidErrorWizardFragment newInstance(final EvteRaDevice.DeviceType deviceType) {
        final WriteGuidErrorWizardFragment fragment = new WriteGuidErrorWizardFragment();
        final Bundle args = createArguments(deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - write guid error");
    }

    @Override
    protected String getScreenKey() {
        // This key differs from the general error screen's "wizard_3", so the two screens report
        // different keys.
        return "wizard_2";
    }
}

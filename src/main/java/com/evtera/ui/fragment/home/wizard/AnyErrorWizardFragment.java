/*
 * Connection-wizard error screen built on BaseWizardConnectionErrorFragment. It adds only a
 * device-type factory, a remote screen-view event sent once the view exists, and its own screen
 * key.
 */
package com.evtera.ui.fragment.home.wizard;

import android.os.Bundle;
import android.view.View;

import com.evtera.ui.model.EvteRaDevice;
import com.evtera.logging.AppLogger;

public class AnyErrorWizardFragment extends BaseWizardConnectionErrorFragment {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static AnyErrorWizardFragment newInstance(final EvteRaDevice.DeviceType deviceType) {
        final AnyErrorWizardFragment fragment = new AnyErrorWizardFragment();
        final Bundle args = createArguments(deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - any connected error");
    }

    @Override
    protected String getScreenKey() {
        // This key differs from the write-guid error screen's "wizard_2", so the two screens
        // report different keys to the base class.
        return "wizard_3";
    }
}

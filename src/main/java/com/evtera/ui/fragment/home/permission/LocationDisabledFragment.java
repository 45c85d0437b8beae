/*
 * Shows the screen for when device location is switched off, letting the user open the system
 * location settings or cancel. The recheck inherited from PermissionFragment runs on every
 * onResume, so coming back from settings with a granted state finishes the activity with
 * RESULT_OK. A DataException from that check is only logged and the screen stays, while any other
 * error goes to the base handler, which chooses a different screen key.
 */
package com.evtera.ui.fragment.home.permission;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.exception.data.DataException;
import com.evtera.ui.model.EvteRaDevice;

public class LocationDisabledFragment extends PermissionFragment {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Stores the device type's ordinal under "device_type", so what the stored int means depends
     * on the declaration order of the enum's constants.
     */
    public static LocationDisabledFragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle args = new Bundle();
        args.putInt("device_type", deviceType.ordinal());
        LocationDisabledFragment fragment = new LocationDisabledFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.location_disabled_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.sendToRemote(view.getContext(), "Screen - LocationDisabled");
    }

    @OnClick(R.id.continue_button_fl)
    void onContinueButtonClick() {
        // No result is awaited here: the inherited onResume recheck sees the new location state
        // when the user returns to this screen.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @OnClick(R.id.cancel_button_fl)
    void onCancelButtonClick() {
        // Cancel uses the base class path, which ends the host activity with RESULT_CANCELED.
        onBackPressed();
    }

    @Override
    public void handleError(final Throwable throwable) {
        // Location still off: stay on this screen instead of navigating again
        if (throwable instanceof DataException) {
            logger.debug(throwable, "do nothing");
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined LocationDisabledException");
            }
        } else {
            // A ValidationException, for example, reaches the base handler and produces the
            // "wizard_location_permission" key for the router.
            super.handleError(throwable);
        }
    }
}

/*
 * Shows the screen reached when the permission check fails with a ParseException, offering to open
 * this app's details page in system settings or to cancel. The onResume recheck inherited from
 * PermissionFragment finishes the activity with RESULT_OK once a state is emitted.
 * ValidationException and ParseException from that check are only logged, so the screen stays.
 * DataException and any other error go to the base handler.
 */
package com.evtera.ui.fragment.home.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.logging.AppLogger;
import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.evtera.ui.model.EvteRaDevice;

public class LocationForbiddenFragment extends PermissionFragment {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static LocationForbiddenFragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle args = new Bundle();
        args.putInt("device_type", deviceType.ordinal());
        LocationForbiddenFragment fragment = new LocationForbiddenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.location_forbidden_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.sendToRemote(view.getContext(), "Screen - LocationForbidden");
    }

    @OnClick(R.id.continue_button_fl)
    void onContinueButtonClick() {
        // Permission was denied permanently, so send the user to the app's system settings
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI is built from the literal name "com.evtera", and that name selects
        // whose details page opens.
        Uri uri = Uri.fromParts("package", "com.evtera", null);
        intent.setData(uri);
        // This class has no result handling for the request. A change made in settings is picked
        // up by the onResume recheck instead.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.cancel_button_fl)
    void onCancelButtonClick() {
        onBackPressed();
    }

    @Override
    public void handleError(final Throwable throwable) {
        // Without these two branches, the base handler would pass "wizard_location_permission" or
        // "wizard_location_forbidden" to the router on every resume that still fails.
        if (throwable instanceof ValidationException) {
            logger.debug(throwable, "do nothing");
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined PermissionNotGrantedException");
            }
        } else if (throwable instanceof ParseException) {
            logger.debug(throwable, "do nothing");
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined PermissionForbiddenException");
            }
        } else {
            // A DataException, for example, reaches the base handler and produces the
            // "wizard_location_off" key.
            super.handleError(throwable);
        }
    }
}

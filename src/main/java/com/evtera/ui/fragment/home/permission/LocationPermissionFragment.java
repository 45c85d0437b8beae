/*
 * Shows the screen that asks for the location permission. Continue requests it through the
 * injected LocationPermissionRequester, and any value that request emits finishes the activity
 * with RESULT_OK. Errors from that request and from the inherited onResume recheck both land in
 * handleError. There, a ValidationException is only logged, and any other error is posted to the
 * view and passed to PermissionFragment's handler. The requester must be injected through inject
 * before Continue is clicked.
 */
package com.evtera.ui.fragment.home.permission;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.location.LocationPermissionRequester;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.exception.parse.ValidationException;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.functions.Consumer;

public class LocationPermissionFragment extends PermissionFragment {

    /**
     * Package-private so that LocationPermissionFragmentInjector, in the same package, can assign
     * it. It is separate from the base class's checker field rxPermissions.
     */
    LocationPermissionRequester rxPermissions2;

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    public static LocationPermissionFragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle args = new Bundle();
        args.putInt("device_type", deviceType.ordinal());
        LocationPermissionFragment fragment = new LocationPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.location_permission_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.sendToRemote(view.getContext(), "Screen - LocationPermission");
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.continue_button_fl)
    void onContinueButtonClick() {
        // The emitted value goes to onPermissionGranted and a failure goes to this class's
        // handleError, the same override the inherited onResume recheck calls.
        rxPermissions2
                .requestLocationPermission(requireActivity())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        onPermissionGranted(granted);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @OnClick(R.id.cancel_button_fl)
    void onCancelButtonClick() {
        onBackPressed();
    }

    @Override
    protected void inject(AppInjector i) {
        super.inject(i);
        // super.inject runs the base class's injection before this class's i.inject overload.
        i.inject(this);
    }

    @Override
    public void handleError(final Throwable throwable) {
        // Keeps the user on this screen. Through the base handler, the same exception would
        // produce the "wizard_location_permission" key again.
        if (throwable instanceof ValidationException) {
            logger.debug(throwable, "do nothing");
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined PermissionNotGrantedException");
            }
        } else {
            // Hand other errors to the base handler on the view's message queue
            final View v = getView();
            // With no view, for example after the view is destroyed, the error is dropped without
            // reaching the base handler.
            if (v != null) {
                // View.post runs dispatchError on the main thread after the current callback has
                // returned, rather than inside the Rx callback.
                v.post(() -> dispatchError(throwable));
            }
        }
    }

    private void dispatchError(final Throwable throwable) {
        // Calls PermissionFragment.handleError, bypassing this class's override. A ParseException
        // therefore gives "wizard_location_forbidden" and a DataException gives
        // "wizard_location_off".
        super.handleError(throwable);
    }

    /**
     * The flag is not read, so an emitted true or false both finish with RESULT_OK.
     */
    private void onPermissionGranted(final Boolean success) throws Exception {
        finishWithGrantedResult();
    }
}

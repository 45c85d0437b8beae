/*
 * Base for the location permission screens. On each resume it asks LocationPermissionChecker for
 * the current state and finishes the host activity with RESULT_OK when a value is emitted. Each
 * expected error becomes a screen key: ValidationException gives "wizard_location_permission",
 * ParseException "wizard_location_forbidden" and DataException "wizard_location_off". The error is
 * logged remotely and the key is passed with the device type to the router. Other errors go to
 * WizardBaseFragment. Back press and cancel end the activity with RESULT_CANCELED.
 */
package com.evtera.ui.fragment.home.permission;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.evtera.location.LocationPermissionChecker;
import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.exception.data.DataException;
import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.home.wizard.WizardBaseFragment;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.functions.Consumer;

public class PermissionFragment extends WizardBaseFragment implements BackPressListener {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * Package-private so PermissionFragmentInjector can set it. onResume dereferences it, so
     * injection must have happened before the first resume.
     */
    LocationPermissionChecker rxPermissions;

    // Re-check the permission state every time the screen comes back to the foreground
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // The callbacks call handleError through dynamic dispatch, so each subclass's override
        // decides which errors are only logged.
        rxPermissions
                .checkLocationPermission(requireActivity())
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

    @Override
    protected void inject(AppInjector i) {
        super.inject(i);
        i.inject(this);
    }

    @Override
    public void handleError(final Throwable throwable) {
        // The cast runs before any type check, so the host must implement RouterProvider even for
        // errors that fall through to the super handler.
        ru.terrakok.cicerone.Router router = ((RouterProvider) getActivity()).getRouter();
        EvteRaDevice.DeviceType deviceType = getDeviceType();
        final String screenKey;
        // The branches are tested in this order, so a throwable that is an instance of more than
        // one of these types takes the earliest matching branch.
        if (throwable instanceof ValidationException) {
            logger.debug("get expected PermissionNotGrantedException");
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined PermissionNotGrantedException");
            }
            screenKey = "wizard_location_permission";
        } else if (throwable instanceof ParseException) {
            logger.debug("get expected PermissionForbiddenException");
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined PermissionForbiddenException");
            }
            screenKey = "wizard_location_forbidden";
        } else if (throwable instanceof DataException) {
            logger.debug("get expected LocationDisabledException");
            if (getContext() != null) {
                logger.sendToRemote(getContext(), "Device permissions declined LocationDisabledException");
            }
            screenKey = "wizard_location_off";
        } else {
            super.handleError(throwable);
            return;
        }
        // Only the three matched branches reach this call, because the else branch returns after
        // delegating.
        router.a(screenKey, deviceType);
    }

    protected void finishWithGrantedResult() {
        final Activity activity = getActivity();
        // When detached, no result is set and nothing is finished.
        if (activity != null) {
            logger.sendToRemote(getActivity(), "Device permissions granted");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * The emitted flag is ignored, so any value leads to RESULT_OK.
     */
    private void onPermissionGranted(final Boolean success) throws Exception {
        finishWithGrantedResult();
    }

    @Override
    public void handleBackPress() {
        // The hardware back press and the cancel buttons share one path.
        onBackPressed();
    }

    public void onBackPressed() {
        // Unlike finishWithGrantedResult, requireActivity throws if the fragment is not attached.
        requireActivity().setResult(Activity.RESULT_CANCELED);
        requireActivity().finish();
    }
}

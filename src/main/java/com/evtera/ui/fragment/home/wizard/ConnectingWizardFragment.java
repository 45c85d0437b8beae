/*
 * Wizard step that asks the permission checker for location access each time it resumes and then
 * scans for a device of the chosen type. In onCreate the component injects connectionManager and
 * guidWriter, and onResume subscribes to checkLocationPermission. On success, startConnecting
 * calls connectDevice, which subscribes to the scan on the main thread. A found device goes to
 * onDeviceNameSaved; scan failures go to handleConnectError and permission failures to
 * handleError, and each of these picks a router call by exception type. The scan subscription is
 * kept in connectDisposable so that onPause can cancel it.
 */
package com.evtera.ui.fragment.home.wizard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtera.EvteRaApplication;
import com.evtera.R;
import com.evtera.bluetooth.scan.DeviceScanPresenter;
import com.evtera.location.LocationPermissionChecker;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionException;
import com.evtera.exception.connection.ConnectionResetException;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.exception.data.DataException;
import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;

public class ConnectingWizardFragment extends WizardBaseFragment {

    /**
     * Stores the type as its enum ordinal under "device_type", the key that
     * WizardBaseFragment.getDeviceType reads back.
     */
    public static ConnectingWizardFragment newInstance(EvteRaDevice.DeviceType deviceType) {
        Bundle args = new Bundle();
        args.putInt("device_type", deviceType.ordinal());
        final ConnectingWizardFragment fragment = new ConnectingWizardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);

    /**
     * This field and guidWriter are package-private so WizardDeviceFragmentInjector can assign
     * them, and both must be set before onResume runs.
     */
    DeviceScanPresenter connectionManager;

    LocationPermissionChecker guidWriter;

    /**
     * Holds only the scan subscription, so onPause can cancel a scan in progress; the permission
     * subscription made in onResume is not stored.
     */
    private io.reactivex.disposables.Disposable connectDisposable;

    /**
     * Success path of the scan: passes the found device to the router's c with the key
     * "wizard_device_name". It does nothing once the fragment has no router.
     */
    private void onDeviceNameSaved(final EvteRaDevice device) {
        if (findRouter() != null) {
            findRouter().c("wizard_device_name", device);
        }
    }

    private void startConnecting(final Boolean permissionRequest) throws Exception {
        connectDevice();
    }

    /**
     * Chooses the next route from the error type. The instanceof checks run in order, so an error
     * matching an earlier branch never reaches a later one; a ConnectionTimeoutException goes to
     * "wizard_error" even if it is also a ConnectionException. An error matching none of the three
     * types goes to "wizard_dnf". Every branch does nothing without a router.
     */
    private void handleConnectError(final Throwable error) {
        if (error instanceof ConnectionTimeoutException) {
            if (findRouter() != null) {
                findRouter().c("wizard_error", getDeviceType());
            } else {
                return;
            }

        } else if (error instanceof ConnectionResetException) {
            if (findRouter() != null) {
                findRouter().c("wizard_write_guid_error", getDeviceType());
            } else {
                return;
            }
        } else if (error instanceof ConnectionException) {
            if (findRouter() != null) {
                // Unlike the other branches, this one passes no key or device type and calls the
                // router's d with null.
                findRouter().d(null);
            }
            return;
        } else {

            if (findRouter() != null) {
                findRouter().c("wizard_dnf", getDeviceType());
            } else {
                return;
            }
        }
    }

    private void connectDevice() {
        // Scan results are moved to the main thread before the callbacks touch the router, then
        // passed through the base class's bindSingle before subscribing.
        connectDisposable = connectionManager.scan(getDeviceType())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this::bindSingle)
                .subscribe(this::onDeviceNameSaved, this::handleConnectError);
    }

    /**
     * Runs on every resume, so coming back to this screen starts a new permission check and, if it
     * succeeds, a new scan. The returned Disposable is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        guidWriter.checkLocationPermission(requireActivity())
                .compose(this::bindSingle)
                .subscribe(this::startConnecting, this::handleError);
    }

    @Override
    public void onPause() {
        // Cancels a scan still running when the fragment leaves the foreground, so a paused screen
        // does no routing from scan results.
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            connectDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.connect_device_wizard_connecting, container, false);

        final ImageView deviceImage = (ImageView) view.findViewById(R.id.device_image);
        // Uses the grey icon of the device type decoded from the arguments.
        deviceImage.setImageResource(getDeviceType().getGreyIconResId());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EvteRaApplication) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Wizard - connection");
    }

    /**
     * Handles failures of the permission check. ValidationException, ParseException and
     * DataException all route to "location_permission_activity" with the device type and differ
     * only in the event text. Any other error is logged verbosely and reported with its message.
     */
    @Override
    public void handleError(final Throwable error) {
        final ru.terrakok.cicerone.Router router = findRouter();
        final EvteRaDevice.DeviceType deviceType = getDeviceType();

        if (error instanceof ValidationException) {
            //user declined permissions request
            if (router != null) {
                router.a("location_permission_activity", deviceType);
            }
            // Returning here skips only the analytics event; the routing above has already
            // happened.
            if (getContext() == null) return;
            analytics.sendToRemote(getContext(), "Device permissions declined PermissionNotGrantedException");
        } else if (error instanceof ParseException) {
            //user disabled permissions request
            if (router != null) {
                router.a("location_permission_activity", deviceType);
            }
            if (getContext() == null) return;
            analytics.sendToRemote(getContext(), "Device permissions declined PermissionForbiddenException");
        } else if (error instanceof DataException) {
            //user disabled location request
            if (router != null) {
                router.a("location_permission_activity", deviceType);
            }
            if (getContext() == null) return;
            analytics.sendToRemote(getContext(), "Device permissions declined LocationDisabledException");
        } else {
            analytics.verbose(error);
            if (getContext() != null) {
            analytics.sendToRemote(getContext(), "Error - Unknown - " + error.getMessage());
            }
        }
    }

    /**
     * The wizard's screens run on the activity's router; null while detached.
     */
    private ru.terrakok.cicerone.Router findRouter() {
        return getActivityRouter();
    }
}

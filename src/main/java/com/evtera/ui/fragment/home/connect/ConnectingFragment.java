/*
 * Shows a connecting screen and connects to one device, named either by MAC address or by device
 * id in the fragment arguments. Each onResume first runs the location permission check, and on
 * success onReconnect calls connectDevice. When only an id is known, connectDevice loads the
 * device, writes its MAC and type back into the arguments, and calls itself again to take the MAC
 * path. A successful connect routes the parent to device_settings, while handleError sends
 * failures to a permission screen or to connection_error. Work runs through applySchedulers.
 */
package com.evtera.ui.fragment.home.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.bluetooth.scan.DeviceConnector;
import com.evtera.location.LocationPermissionChecker;
import com.evtera.domain.interactor.device.ItemFetcher;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.logging.AppLogger;
import com.evtera.exception.data.DataException;
import com.evtera.exception.parse.ParseException;
import com.evtera.exception.parse.ValidationException;

import ru.terrakok.cicerone.Router;
import io.reactivex.disposables.Disposable;

public class ConnectingFragment extends BaseFragment implements BackPressListener {

    private final AppLogger analytics=new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    /**
     * Loads a device by id when no MAC is in the arguments.
     */
    ItemFetcher deviceSettingsStore;
    /**
     * Provides the location permission check that starts every connection attempt in onResume.
     */
    LocationPermissionChecker deviceConnector;
    /**
     * Opens the connection by MAC; its subscription is kept in disposable.
     */
    DeviceConnector deviceStore;
    /**
     * Holds the subscription of the MAC-based connect, which onPause disposes.
     */
    private Disposable disposable;

    /**
     * Stores the device's normalized MAC and type, so connectDevice goes straight to the connect
     * call without a lookup.
     */
    public static Fragment newInstance(EvteRaDevice device) {
        Fragment fragment = new ConnectingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MAC_ADDRESS_ARG", device.getNormalizedMacAddress());
        bundle.putSerializable("DEVICE_TYPE_ARG", device.getDeviceType());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The permission value is ignored: reaching here means the check emitted, and its errors go to
     * handleError instead.
     */
    private void onReconnect(Boolean hasPermission) throws Exception {
        connectDevice();
    }

    @SuppressLint("CheckResult")
    private void connectDevice() {
        // Both factories set an arguments bundle, so getArguments is non-null here.
        String macId = getArguments().getString("MAC_ADDRESS_ARG");
        // TextUtils.isEmpty treats null and empty alike, so a bundle from newInstanceById, which
        // has no MAC key, takes this branch.
        if (TextUtils.isEmpty(macId)) {
            String id = getArguments().getString("DEVICE_ID_ARG");
            if (TextUtils.isEmpty(id)) {
                throw new IllegalArgumentException();
            }

            // Without a MAC address the device is loaded by id first, then connected
            deviceSettingsStore.load(id)
                    .compose(this::applySchedulers)
                    .subscribe((EvteRaDevice device) -> saveDeviceArgsAndConnect(device), this::handleError);

        } else {
            // Passes false as the second argument, while ConnectionErrorOopsFragment's retry
            // passes true; the result goes to onDeviceConnected.
            disposable = deviceStore.connect(macId, false)
                    .compose(this::applySchedulers)
                    .subscribe(this::onDeviceConnected, this::handleError);
        }
    }

    /**
     * Stores only the id. The MAC and type are added later by saveDeviceArgsAndConnect, so
     * getDeviceType returns NONE until then.
     */
    public static Fragment newInstanceById(String deviceId) {
        Fragment fragment = new ConnectingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID_ARG", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a parent fragment nothing is logged or routed, since both the context and the router
     * come from the parent, which must implement RouterProvider.
     */
    private void onDeviceConnected(EvteRaDevice device) {
        if (getParentFragment() != null) {
            Context context = getParentFragment().requireContext();
            analytics.sendToRemote(context, "Battery - " + device.getVoltage() +
                    "; Type - " + getString(getDeviceType().getNameResId()));
            ((RouterProvider) getParentFragment()).getRouter().a("device_settings", device);
        }
    }

    /**
     * Writing into the existing arguments keeps the MAC and type for later onResume calls and for
     * getDeviceType, and the second connectDevice call then takes the MAC branch.
     */
    private void saveDeviceArgsAndConnect(EvteRaDevice device) throws Exception {
        Bundle args = getArguments();
        args.putString("MAC_ADDRESS_ARG", device.getNormalizedMacAddress());
        args.putSerializable("DEVICE_TYPE_ARG", device.getDeviceType());
        connectDevice();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen retries the whole connection after
        // onPause has disposed any MAC connect.
        deviceConnector.checkLocationPermission(requireActivity())
                .compose(this::applySchedulers)
                .subscribe(this::onReconnect, this::handleError);
    }

    @Override
    public void onPause() {
        // Disposing an active connect keeps its result from reaching onDeviceConnected after the
        // screen is left.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connecting_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Connection");
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public void handleError(Throwable throwable) {
        Router router = getActivityRouter();
        EvteRaDevice.DeviceType deviceType = getDeviceType();
        // The first three branches all send location_permission_activity and the device type to
        // the activity router's a, differing only in the logged text. For an id-only fragment
        // whose lookup has not finished, that type is NONE.
        if (throwable instanceof ValidationException) {
            if (router != null) {
                router.a("location_permission_activity", deviceType);
            }
            // Stops logging once the fragment is detached, after routing has already been
            // attempted.
            if (getContext() == null) return;
            analytics.sendToRemote(getContext(), "Device permissions declined PermissionNotGrantedException");
        } else if (throwable instanceof ParseException) {
            if (router != null) {
                router.a("location_permission_activity", deviceType);
            }
            if (getContext() == null) return;
            analytics.sendToRemote(getContext(), "Device permissions declined PermissionForbiddenException");
        } else if (throwable instanceof DataException) {
            if (router != null) {
                router.a("location_permission_activity", deviceType);
            }
            if (getContext() == null) return;
            analytics.sendToRemote(getContext(), "Device permissions declined LocationDisabledException");
        } else {
            // Any other failure, including a failed lookup on the id path, routes the parent to
            // connection_error and logs the throwable verbosely.
            if (getParentFragment() != null) {
                ((RouterProvider) getParentFragment()).getRouter().a("connection_error");
            }
            analytics.verbose(throwable);
            if (getContext() == null) return;
            analytics.sendToRemote(getContext(), "Error - ConnectionError");
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.connecting;
    }

    protected EvteRaDevice.DeviceType getDeviceType() {
        if (getArguments() != null) {
            EvteRaDevice.DeviceType type = (EvteRaDevice.DeviceType)
                    getArguments().getSerializable("DEVICE_TYPE_ARG");
            if (type != null) {
                return type;
            }
        }
        // Fallback when the arguments or the type entry are missing, as with newInstanceById
        // before the device is loaded.
        return EvteRaDevice.DeviceType.NONE;
    }

    @Override
    public void handleBackPress() {
        // Back goes through the parent router's b; without a parent the press throws rather than
        // being ignored.
        if (getParentFragment() == null)
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        else
            ((RouterProvider) getParentFragment()).getRouter().b();
    }

    /**
     * Work runs on the io scheduler and reports on the main thread, and the subscription ends with
     * this fragment's.
     */
    private <T> io.reactivex.Single<T> applySchedulers(io.reactivex.Single<T> single) {
        return single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this::bindSingle);
    }
}

/*
 * Base for the main screen of one device. The factory picks the subclass from the device type and
 * stores only the uuid, and the details button routes to the details screen. Leaving the screen by
 * back or by destruction first disconnects when featureToggle reports connected devices.
 * Collaborators come from inject, and each reactive call ends either in router navigation or in
 * handleError.
 */
package com.evtera.ui.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.OnClick;

import com.evtera.R;

import com.evtera.di.AppInjector;
import com.evtera.logging.AppLogger;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.home.feeder.FeederFragment;
import com.evtera.ui.fragment.home.rod.RodFragment;
import com.evtera.ui.fragment.home.water.WaterDeviceFragment;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DisconnectAction;

import io.reactivex.CompletableTransformer;

/**
 * Base screen of a single device.
 */
public abstract class BaseDeviceFragment extends DeviceConnectFragment implements BackPressListener {

    //region DI

    DisconnectAction connectUseCase;
    ConnectedDeviceChecker featureToggle;

    //endregion

    //region Logging
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    //endregion

    //region Factory methods

    public static BaseDeviceFragment newInstance(EvteRaDevice device) {
        Bundle args = new Bundle();
        args.putString("device_uuid", device.getUuid());

        // Starts as null and stays null for a type that no branch matches, so callers can receive
        // null; arguments are attached only to a fragment that was created.
        BaseDeviceFragment fragment = null;

        if (EvteRaDevice.DeviceType.FEEDER.equals(device.getDeviceType())) {
            fragment = new FeederFragment();
        } else if (EvteRaDevice.DeviceType.WATER_DEVICE.equals(device.getDeviceType())) {
            fragment = new WaterDeviceFragment();
        } else if (EvteRaDevice.DeviceType.ROD.equals(device.getDeviceType())) {
            fragment = new RodFragment();
        }

        if (fragment != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    //endregion

    //region Implementation

    private void navigateToDeviceDetails(EvteRaDevice device) throws Exception {
        // Skipped when there is no parent fragment; otherwise the device is passed under the key
        // device_details to the router's a.
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter()
                    .a("device_details", device);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onDestroy() {
        // Disconnects only while connected devices exist. This subscription is not bound to the
        // lifecycle, and its completion makes logUnhandledDisconnect write an error entry.
        if (featureToggle.hasConnectedDevices()) {
            connectUseCase.disconnect().subscribe(this::logUnhandledDisconnect, this::handleError);
        }
        super.onDestroy();
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleBackPress() {
        // Starting from an already completed Completable lets the disconnect be appended only when
        // needed. With no connected devices, the chain completes at once and goes straight to
        // backToDeviceList.
        io.reactivex.Completable request = io.reactivex.Completable.complete();

        if (featureToggle.hasConnectedDevices()) {
            request = request.andThen(connectUseCase.disconnect());
        }

        request.compose(this::bindCompletableToActivity)
                .subscribe(this::backToDeviceList, this::handleError);
    }

    private void backToDeviceList() throws Exception {
        if (getParentFragment() != null) {
            ((RouterProvider) getParentFragment()).getRouter()
                    .d("device_list");
        }
    }

    private void logUnhandledDisconnect() throws Exception {
        // Logged with a null throwable because this path carries no error, only a completion.
        logger.error(null, "Not handle disconnect");
    }

    //endregion

    //region Actions

    @OnClick(R.id.device_details_button_fl)
    void onFeederDetailsClick() {
        withDevice(this::navigateToDeviceDetails);
    }

    //endregion
}

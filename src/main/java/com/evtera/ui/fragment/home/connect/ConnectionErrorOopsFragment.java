/*
 * Shown when a known device has lost its connection. Its arguments hold only the device type and
 * UUID, and it looks the device up through connectionRouter when needed. On each resume it checks
 * whether the device is connected and, if so, pops this screen through the parent router's b. The
 * try-again button looks the device up again and reconnects by MAC, with progress shown, then also
 * pops the screen. Connection and missing-device errors show a connection_error message, and other
 * errors go to the base handler.
 */
package com.evtera.ui.fragment.home.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.evtera.R;
import com.evtera.di.AppInjector;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.bluetooth.scan.DeviceConnector;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.navigation.BackPressListener;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionLostException;
import com.evtera.exception.connection.ConnectionMessageException;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.NoSuchElementException;

public class ConnectionErrorOopsFragment extends BaseConnectionErrorFragment implements BackPressListener {

    private final AppLogger analytics = new AppLogger(AppLogger.LogSource.UI_FRAGMENT, this);
    /**
     * Reports whether a looked-up device is connected, for the resume check.
     */
    ConnectedDeviceChecker deviceRepository;
    /**
     * Reconnects by MAC when the try-again button is pressed.
     */
    DeviceConnector deviceSource;
    /**
     * Looks devices up by the UUID stored in the arguments.
     */
    DeviceLookup connectionRouter;
    /**
     * Holds the latest reconnect, so a second tap disposes the first before starting another.
     */
    private Disposable retryDisposable;

    /**
     * Only the type and UUID go into the arguments, not the MAC; the MAC is read from a fresh
     * lookup at retry time.
     */
    public static ConnectionErrorOopsFragment newInstance(EvteRaDevice device) {
        ConnectionErrorOopsFragment fragment = new ConnectionErrorOopsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_type", device.getDeviceType());
        bundle.putString("device_uuid", device.getUuid());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes null so that trackBatteryInfo skips the battery log and only pops back through the
     * parent router.
     */
    private void onRetrySuccess(Boolean aBoolean) throws Exception {
        trackBatteryInfo((EvteRaDevice) null);
    }

    private void connectAndRetry(EvteRaDevice device) {
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        // Reconnects with true as the second argument. On success, trackBatteryInfo logs the
        // voltage and leaves the screen.
        retryDisposable = deviceSource.connect(device.getNormalizedMacAddress(), true)
                .compose(this::applySchedulersWithProgress)
                .subscribe(this::trackBatteryInfo, this::handleError);
    }

    /**
     * Handles failure of the lookup started by the button. A lost connection shows a toast and any
     * other error goes to handleError; in both cases the activity router's d gets home_tab when
     * the router is present.
     */
    private void onRetryError(Throwable throwable) throws Exception {
        if (throwable instanceof ConnectionLostException) {
            Toast.makeText(getContext(), R.string.device_disconnected_toast, Toast.LENGTH_SHORT).show();
        } else {
            handleError(throwable);
        }
        if (getActivityRouter() != null) {
            getActivityRouter().d("home_tab");
        }
    }

    /**
     * With a null device, as from onRetrySuccess, only the router's b runs; with no parent
     * fragment nothing happens at all.
     */
    private void trackBatteryInfo(EvteRaDevice device) {
        if (getParentFragment() != null) {
            if (device != null) {
                Context context = getParentFragment().requireContext();
                analytics.sendToRemote(context, "Battery (Oops) - " + device.getVoltage() +
                        "; Type - " + getString(getDeviceType().getNameResId()));
            }
            ((RouterProvider) getParentFragment()).getRouter().b();
        }
    }

    /**
     * Wraps the checker so map can use it. A false result is dropped by the filter, and the Maybe
     * then completes without calling onRetrySuccess.
     */
    private Boolean checkDevice(EvteRaDevice device) throws Exception {
        return deviceRepository.isDeviceConnected(device);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Leaves the screen once the device is connected again
        getDeviceObservable().map(this::checkDevice)
                .filter(Boolean::booleanValue)
                .compose(this::applyMaybeSchedulers)
                .subscribe(this::onRetrySuccess, this::handleError);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics.sendToRemote(view.getContext(), "Screen - Oops");
    }

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public void handleError(Throwable throwable) {
        // NoSuchElementException is handled like a connection message error, so both show the same
        // connection_error text through showError.
        if (throwable instanceof ConnectionMessageException || throwable instanceof NoSuchElementException) {
            showError(throwable, getString(R.string.connection_error));
        } else {
            super.handleError(throwable);
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    /**
     * Throws rather than returning null, so getDeviceObservable receives a UUID; a fragment built
     * without newInstance fails here.
     */
    protected String getDeviceUuid() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("arguments is null");
        }
        String id = arguments.getString("device_uuid");
        if (id == null) {
            throw new IllegalStateException("deviceId is null");
        }
        return id;
    }

    @Override
    protected EvteRaDevice.DeviceType getDeviceType() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            EvteRaDevice.DeviceType type = (EvteRaDevice.DeviceType)
                    arguments.getSerializable("device_type");
            // Unlike ConnectingFragment there is no NONE fallback, so a missing type throws, and
            // the base class's setupActionBar title lookup throws with it.
            if (type == null) {
                throw new UnsupportedOperationException("deviceType is null");
            }
            return type;
        } else {
            throw new UnsupportedOperationException("arguments is null");
        }
    }

    @Override
    public void handleBackPress() {
        // Back goes to device_list through the parent router's d, as in
        // ConnectionErrorFirstConnectFragment.
        if (getParentFragment() == null)
            throw new IllegalStateException("Fragment " + this + " not attached to a parentFragment");
        else
            ((RouterProvider) getParentFragment()).getRouter().d("device_list");
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.try_again_btn)
    void onClickTryAgain() {
        // The lookup subscribes without applied schedulers, so connectAndRetry runs wherever
        // findDevice emits; the reconnect it starts then applies its own schedulers.
        getDeviceObservable().subscribe(this::connectAndRetry, this::onRetryError);
    }

    protected Single<EvteRaDevice> getDeviceObservable() {
        // Each call starts a new lookup by the stored UUID, so the resume check and every button
        // tap get their own.
        return connectionRouter.findDevice(getDeviceUuid());
    }

    /**
     * The reconnect runs on the io scheduler with the activity's progress shown, and reports on the
     * main thread.
     */
    private <T> Single<T> applySchedulersWithProgress(Single<T> single) {
        return single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this::bindSingleToActivity);
    }

    private <T> Maybe<T> applyMaybeSchedulers(Maybe<T> maybe) {
        // Same io and main-thread switch as the reconnect, but bound with bindObservable, for the
        // Maybe used by the resume check.
        return maybe.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this::bindObservable);
    }
}

package com.evtera.ui.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.evtera.bluetooth.BluetoothConnection;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.di.AppInjector;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.logging.ScaleMapper;
import com.evtera.navigation.RouterProvider;
import com.evtera.ui.fragment.BaseFragment;
import com.evtera.ui.model.EvteRaDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * Base of the screens of one known device. The device is named by the uuid in the arguments under
 * "device_uuid" and is read from the device store each time a screen asks for it. While such a
 * screen is shown the device must stay connected: on every resume, and on every connection state
 * change posted while it is resumed, the connection is checked, and a lost device opens
 * "oops_disconnect_device" in the home tab.
 */
public abstract class DeviceConnectFragment extends BaseFragment {

    //region DI
    ConnectedDeviceChecker connectUseCase;
    DeviceLookup featureToggle;
    ScaleMapper batteryPercentCalculator;
    //endregion

    /**
     * The device as last read from the store, or null before the first read.
     */
    private EvteRaDevice device;

    @Override
    protected void inject(AppInjector injector) {
        super.inject(injector);
        injector.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        withDevice(this::checkConnection);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * A state change of the connection, as GattManager and BaseDeviceConnector post it. Its
     * ConnectionState names no device (null), so whether this screen's device is lost is checked as
     * on resume. When the screen disconnects on leaving, it has left by the time the device is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChanged(BluetoothConnection connection) {
        withDevice(this::checkConnection);
    }

    @Override
    public void onDestroyView() {
        // Runs while the views are still bound, so subclasses can read them.
        saveState();
        super.onDestroyView();
    }

    /**
     * Hook for subclasses that keep their edits in the arguments while the screen sits in the back
     * stack; the view is rebuilt from them when the user comes back.
     */
    public void saveState() {
    }

    protected String getDeviceUuid() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("device_uuid");
    }

    /**
     * The device as last delivered to withDevice, subscribeToDevice or observeDevice.
     */
    protected EvteRaDevice getDevice() {
        return device;
    }

    /**
     * Reads the device from the store and passes it to the action. Errors, including
     * ConnectionLostException for an unknown uuid, go to handleError.
     */
    @SuppressLint("CheckResult")
    protected void withDevice(Consumer<EvteRaDevice> action) {
        featureToggle.findDevice(getDeviceUuid())
                .doOnSuccess(this::setDevice)
                .compose(this::bindSingle)
                .subscribe(action, this::handleError);
    }

    /**
     * Same as withDevice.
     */
    protected void subscribeToDevice(Consumer<EvteRaDevice> action) {
        withDevice(action);
    }

    /**
     * Same as withDevice.
     */
    protected void observeDevice(Consumer<EvteRaDevice> action) {
        withDevice(action);
    }

    /**
     * Same as withDevice.
     */
    public void bindObservable(Consumer<EvteRaDevice> action) {
        withDevice(action);
    }

    //region Transformers

    /**
     * Background work of this screen: ends with the fragment's subscriptions.
     */
    public <T> Single<T> composeSingle(Single<T> single) {
        return bindSingle(single);
    }

    public Completable composeCompletable(Completable completable) {
        return bindCompletable(completable);
    }

    /**
     * Work the user started on the device (save, remove): runs under the activity.
     */
    public Single<EvteRaDevice> composeDeviceSingle(Single<EvteRaDevice> single) {
        return bindSingleToActivity(single);
    }

    public Completable composeDeviceCompletable(Completable completable) {
        return bindCompletableToActivity(completable);
    }

    public Completable transformCompletable(Completable completable) {
        return bindCompletableToActivity(completable);
    }

    //endregion

    private void setDevice(EvteRaDevice device) {
        this.device = device;
    }

    private void checkConnection(EvteRaDevice device) {
        // Skipped when the screen is no longer in front by the time the device is read.
        if (isResumed() && getParentFragment() != null && !connectUseCase.isDeviceConnected(device)) {
            ((RouterProvider) getParentFragment()).getRouter()
                    .navigateTo("oops_disconnect_device", device);
        }
    }
}

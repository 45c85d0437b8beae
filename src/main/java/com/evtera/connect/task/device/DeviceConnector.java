/*
 * Runs a connection in order: connectionState.prepare(), then the lookup's name check, then the
 * GATT connect, then the status check and the identifying read. Only status 1 lets the flow go on
 * to build the EvteRaDevice. Any other status ends in a ConnectionTimeoutException, with a
 * disconnect first whenever some GATT device is still connected. Disposing during the GATT connect
 * also fires a disconnect.
 */
package com.evtera.connect.task.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.evtera.ble.ConnectionStatus;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.ConnectionState;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.connect.bluetooth.BleAdapter;
import com.evtera.connect.task.ReadValueTask;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionTimeoutException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Connects by MAC address and checks the GATT result code. It then reads the identifying value and
 * emits a CONNECTED state carrying the resulting EvteRaDevice.
 */
public class DeviceConnector {
    private final BluetoothAdapter bluetoothAdapter;
    private final BleAdapter connectionState;
    private final GattClient bluetoothController;
    private final DisconnectAction disconnectAction;
    private final ConnectedDeviceChecker checker;
    private final ReadValueTask readTask;
    private final BluetoothDeviceLookup lookup;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public DeviceConnector(BluetoothAdapter bluetoothAdapter,
                           BleAdapter connectionState,
                           GattClient bluetoothController,
                           DisconnectAction disconnectAction,
                           ConnectedDeviceChecker checker,
                           ReadValueTask readTask,
                           BluetoothDeviceLookup lookup) {
        this.bluetoothAdapter = bluetoothAdapter;
        this.connectionState = connectionState;
        this.bluetoothController = bluetoothController;
        this.disconnectAction = disconnectAction;
        this.checker = checker;
        this.readTask = readTask;
        this.lookup = lookup;
    }

    public Single<ConnectionState> connect(String macAddress) {
        return connectionState.prepare()
                .andThen(lookup.connect(macAddress))
                .observeOn(Schedulers.io())
                .andThen(connectToAddress(macAddress))
                .flatMap(this::resolveResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<GattResult> connectToAddress(String macAddress) {
        return Single.just(macAddress)
                .doOnSuccess(name -> logConnect(macAddress, name))
                .map(bluetoothAdapter::getRemoteDevice)
                .flatMap(this::connectToDevice)
                .doOnDispose(this::disposeConnection)
                .subscribeOn(Schedulers.io());
    }

    private SingleSource<GattResult> connectToDevice(BluetoothDevice device) throws Exception {
        return bluetoothController.connect(device, log);
    }

    private void logConnect(String macAddress, String s) throws Exception {
        log.debug("connect " + macAddress);
    }

    private void disposeConnection() {
        // Passing null makes disconnectOnError only disconnect when a device is connected and then
        // complete without an error. The subscription is not kept, and any failure is only logged.
        disconnectOnError(null)
                .subscribe(this::logDispose, log::error);
    }

    private void logDispose() throws Exception {
        log.debug("dispose connect");
    }

    private Single<ConnectionState> resolveResult(GattResult result) {
        // handleResult must pass before the device is taken from the result, so an error there
        // skips the identifying read entirely.
        return Single.just(result)
                .flatMap(this::handleResult)
                .map(GattResult::getDevice)
                .flatMap(this::buildDevice)
                .map(DeviceConnector::toConnectedState)
                .doOnSuccess(this::logConnection)
                .subscribeOn(Schedulers.io());
    }

    private Single<GattResult> handleResult(GattResult result) {
        return Single.just(result)
                .flatMapCompletable(this::checkStatus)
                .onErrorResumeNext(this::disconnectOnError)
                .toSingle(() -> result)
                .observeOn(Schedulers.io());
    }

    private Completable checkStatus(GattResult result) {
        return Single.fromCallable(result::getStatus)
                .flatMapCompletable(code -> resolveFailure(result, code));
    }

    private CompletableSource resolveFailure(GattResult result, Integer code) throws Exception {
        // Only status 1 counts as success; a status of 2 or 5, for example, goes to deferFailure
        // and ends in an error.
        return (code == 1) ? Completable.complete() : deferFailure(result, code);
    }

    private void logConnection(ConnectionState connectionState) throws Exception {
        log.debug(connectionState.toString());
    }

    private Completable disconnectOnError(Throwable throwable) {
        // Built up in steps: an optional disconnect when any GATT device is connected, then the
        // original error if one was given. With no connected device and a null throwable, it
        // simply completes.
        Completable completable = Completable.complete();
        if (checker.hasConnectedDevices()) {
            completable = completable
                    .doOnComplete(() -> logDisconnectError(throwable))
                    .andThen(disconnectAction.disconnect());
        }
        if (throwable != null) {
            completable = completable
                    .andThen(Completable.error(throwable));
        }
        return completable;
    }

    private void logDisconnectError(Throwable throwable) throws Exception {
        log.warn(throwable, "call disconnect");
    }

    private Completable deferFailure(GattResult result, int code) {
        return Completable.defer(() -> handleFailure(code, result));
    }

    private CompletableSource handleFailure(int code, GattResult result) throws Exception {
        // Status 2 is the only case that disconnects here. Status 2 with a device connected logs
        // the getNotificationNameId message, disconnects, then fails, while status 5 only logs the
        // result and fails. Either error then also passes through disconnectOnError in
        // handleResult.
        boolean invalidGetNotificationNameIdValue = code == 2;
        log.debug(invalidGetNotificationNameIdValue
                ? "call disconnect cause: getNotificationNameId invalid"
                : "unknown error. " + result);
        Completable completable = Completable.complete();
        if (invalidGetNotificationNameIdValue && checker.hasConnectedDevices()) {
            completable = completable
                    .andThen(disconnectAction.disconnect());
        }
        // Every status other than 1 ends in the same ConnectionTimeoutException, whatever the
        // code.
        return completable
                .andThen(Completable.error(new ConnectionTimeoutException()));
    }

    private static ConnectionState toConnectedState(EvteRaDevice evteRaDevice) throws Exception {
        return new ConnectionState(ConnectionStatus.CONNECTED, evteRaDevice);
    }

    private static EvteRaDevice toEvteRaDevice(BluetoothDevice device, String name) throws Exception {
        return new EvteRaDevice(name, device);
    }

    private Single<EvteRaDevice> buildDevice(BluetoothDevice device) {
        // The string from ReadValueTask becomes the EvteRaDevice name, and a failed or rejected
        // read fails the whole connect.
        return readTask.read()
                .map(name -> toEvteRaDevice(device, name))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}

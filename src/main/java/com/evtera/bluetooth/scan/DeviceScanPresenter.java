/*
 * Finds and pairs a nearby device of a requested type. It reads the stored device list, then scans
 * until a device appears whose address is not stored and whose name maps to the requested type. It
 * then connects to that address, runs the time sync and disconnects. The scanner is stopped once a
 * match is found or the chain is disposed, and base-class disconnects wrap each stage on both
 * success and failure.
 */
package com.evtera.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.evtera.ble.BleConstants;
import com.evtera.ble.ConnectionStatus;
import com.evtera.bluetooth.model.ConnectionState;
import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.connect.bluetooth.BleAdapter;
import com.evtera.sync.time.TimeSync;
import com.evtera.connect.task.device.BaseDeviceConnector;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DeviceConnector;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.domain.usecase.DeviceListSource;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.functions.Predicate;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public class DeviceScanPresenter extends BaseDeviceConnector {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);
    private final DeviceConnector scanner;
    private final DeviceListSource deviceSource;
    private final BleAdapter connection;
    /**
     * Scan source: scan() emits results and stop() ends the scan; stop may be called more than
     * once per attempt: on a match, after the address is taken, and on dispose.
     */
    private final Scanner lifecycle;
    /**
     * Its sync() Completable runs after every connect and must complete before the connection
     * state moves on.
     */
    private final TimeSync retryPolicy2;

    public DeviceScanPresenter(DeviceConnector scanner, DeviceListSource repository, BleAdapter adapter, Scanner lifecycle,
            DisconnectAction disconnectAction, ConnectedDeviceChecker connectedDeviceChecker, TimeSync retryPolicy) {
        super(disconnectAction, connectedDeviceChecker);
        this.scanner = scanner;
        this.deviceSource = repository;
        this.connection = adapter;
        this.lifecycle = lifecycle;
        this.retryPolicy2 = retryPolicy;
    }

    /**
     * Work runs on io and the connected device is emitted on the main thread. When
     * shouldRetryAttempt accepts an error, retry resubscribes from the device list, so each
     * attempt rereads stored devices and starts a fresh scan; otherwise handleError decides the
     * final result.
     */
    public Single<EvteRaDevice> scan(EvteRaDevice.DeviceType deviceType) {
        final String name = deviceType.name();

        return deviceSource.getDevices()
                .observeOn(Schedulers.io())
                .doOnSuccess(devices -> logExecution(name, devices))
                .flatMap(devices -> resolveDevices(deviceType, devices))
                .map(ScanInfo::getDevice)
                .map(BluetoothDevice::getAddress)
                .doOnSuccess(this::onScanComplete)
                .flatMap(macAddress -> scanDevices(macAddress))
                .observeOn(Schedulers.io())
                .retry((integer, throwable) -> shouldRetryAttempt(integer, throwable))
                .onErrorResumeNext(throwable -> handleError(throwable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void logExecution(String name, List devices) throws Exception {
        logger.debug("execute: " + name + " devices: " + devices);
    }

    private SingleSource<ScanInfo> resolveDevices(EvteRaDevice.DeviceType deviceType, List devices)
            throws Exception {
        return connectDevice(deviceType, devices);
    }

    private void onDeviceFound(ScanInfo scanInfo) throws Exception {
        lifecycle.stop();
    }

    private static void noop() throws Exception {
    }

    private void onScanComplete(String deviceMacAddress) throws Exception {
        lifecycle.stop();
    }

    /**
     * Holds the state until the time sync completes; a sync error fails the connect chain and is
     * routed through errorResult.
     */
    private SingleSource<ConnectionState> reconnectDevice(ConnectionState state) throws Exception {
        return retryPolicy2.sync().toSingle(() -> state);
    }

    /**
     * Used on dispose: the disconnect is subscribed on its own, so it still runs after the caller
     * cancels, and its errors are only logged.
     */
    private Disposable subscribeReconnect() {
        return disconnect().subscribe(DeviceScanPresenter::noop, logger::error);
    }

    /**
     * Disconnects before passing the error on; if the disconnect itself fails, its error is
     * emitted instead of the original.
     */
    private SingleSource<ConnectionState> errorResult(Throwable throwable) throws Exception {
        return disconnect().andThen(Single.error(throwable));
    }

    /**
     * Both branches disconnect: a CONNECTED state is passed on after the disconnect, and any other
     * state becomes a ConnectionTimeoutException.
     */
    private SingleSource<ConnectionState> resolveConnection(ConnectionState state) throws Exception {
        return state.getState() == ConnectionStatus.CONNECTED
                ? disconnect().toSingle(() -> state)
                : disconnect().andThen(Single.error(new ConnectionTimeoutException()));
    }

    /**
     * Waits for the adapter state Completable, drops any current link, then takes the first scan
     * result passing both filters; if the scan ends without one, firstOrError emits
     * NoSuchElementException.
     */
    private Single<ScanInfo> connectDevice(EvteRaDevice.DeviceType deviceType, List<EvteRaDevice> devices) {
        return connection.observeStates()
                .observeOn(Schedulers.io())
                .andThen(disconnect())
                .andThen(lifecycle.scan())
                .filter(scanInfo -> isUniqueDevice(devices, scanInfo))
                .filter(scanInfo -> matchesNameType(deviceType, scanInfo))
                .firstOrError()
                .doOnSuccess(scan -> onDeviceFound(scan))
                .doOnDispose(lifecycle::stop)
                .subscribeOn(Schedulers.io());
    }

    private Single<EvteRaDevice> scanDevices(String deviceMacAddress) {
        return scanner.connect(deviceMacAddress)
                .flatMap(state -> reconnectDevice(state))
                .doOnDispose(() -> subscribeReconnect())
                .onErrorResumeNext(throwable -> errorResult(throwable))
                .flatMap(state -> resolveConnection(state))
                .map(ConnectionState::getDevice);
    }

    private boolean isUniqueDevice(List<EvteRaDevice> devices, ScanInfo scanInfo) throws Exception {
       return isNewDevice(devices, scanInfo);
    }

    private boolean matchesNameType(EvteRaDevice.DeviceType deviceType, ScanInfo scanInfo) throws Exception {
        return isValidNameType(deviceType, scanInfo);
    }

    /**
     * Compares the scanned raw address with each stored normalized address; TextUtils.equals also
     * treats two nulls as equal.
     */
    private boolean isNewDevice(List<EvteRaDevice> devices, ScanInfo scan) {
        String foundDeviceMac = scan.getDevice().getAddress();
        for (EvteRaDevice device : devices) {
            if (TextUtils.equals(device.getNormalizedMacAddress(), foundDeviceMac)) {
                logger.info("Skip cause: already exists: " + scan);
                return false;
            }
        }
        return true;
    }

    private boolean isValidNameType(EvteRaDevice.DeviceType deviceType, ScanInfo scan) {
        BluetoothDevice device = scan.getDevice();
        // The lowercased advertised name is the key into BleConstants.deviceTypes; a device with
        // no name makes toLowerCase throw, which fails the attempt.
        String name = device.getName().toLowerCase();
        Integer deviceTypeCode = BleConstants.deviceTypes.get(name);
        // Matches when the mapped code equals the ordinal of the requested type; a name missing
        // from the map gives null, which never equals a boxed ordinal, so the device is skipped.
        if (Objects.equals(deviceType.ordinal(), deviceTypeCode)) {
            return true;
        } else {
            logger.debug("Skip cause: invalid name type: " + scan);
            return false;
        }
    }

}

/*
 * Connects the phone to one device by its address and returns the device details once the link is
 * usable. connect makes sure the adapter is on and drops any previous link. It then reaches the
 * device either by connecting directly, falling back to a scan on failure, or by scanning first.
 * Once the link is up it runs the ClockSetter and the ScheduleUpdater for the device's uuid,
 * requires the state to be CONNECTED, and looks the device up by uuid, with non-ROD devices also
 * going through a sensor read. Retry, disconnect and error mapping come from BaseDeviceConnector.
 */
package com.evtera.bluetooth.scan;

import com.evtera.bluetooth.model.ConnectionState;
import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.connect.bluetooth.BleAdapter;
import com.evtera.sync.time.ClockSetter;
import io.reactivex.Completable;
import com.evtera.connect.task.device.BaseDeviceConnector;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.sync.schedule.ScheduleUpdater;
import com.evtera.connect.task.sensor.SensorReadCoordinator;
import com.evtera.domain.usecase.DeviceLookup;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionFailureException;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.rx.ErrorWhenFalse;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceConnector extends BaseDeviceConnector {

    private final BleAdapter bleAdapter;
    private final Scanner bleScanner;
    private final SensorReadCoordinator deviceResolver;
    private final DeviceLookup addressResolver;
    private final ScheduleUpdater devicePairer;
    private final ClockSetter gattConnector;
    private final com.evtera.connect.task.device.DeviceConnector repository;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public DeviceConnector(com.evtera.connect.task.device.DeviceConnector repository, BleAdapter bleAdapter, Scanner bleScanner, DisconnectAction disconnectAction, ConnectedDeviceChecker deviceConnectionPolicy, SensorReadCoordinator deviceResolver, DeviceLookup addressResolver, ScheduleUpdater devicePairer, ClockSetter gattConnector) {
        super(disconnectAction, deviceConnectionPolicy);
        this.repository = repository;
        this.bleAdapter = bleAdapter;
        this.bleScanner = bleScanner;
        this.deviceResolver = deviceResolver;
        this.addressResolver = addressResolver;
        this.devicePairer = devicePairer;
        this.gattConnector = gattConnector;
    }

    /**
     * Connect to the device with the given address
     * @param address device mac address
     * @param scanAllowed scan for the device first instead of connecting by address directly
     * @return single with the connected device details
     */
    public Single<EvteRaDevice> connect(String address, Boolean scanAllowed) {
        // scanAllowed is unboxed here, so it must not be null.
        Single<ConnectionState> source = scanAllowed ? scanAndConnect(address) : connectByAddress(address);
        // retry re-subscribes the whole chain above it, so each attempt turns the adapter on,
        // disconnects and connects again. The CONNECTED check in error() comes after retry, so its
        // timeout is not retried and goes straight to handleError. connectByUuid runs only after
        // success and cannot fail the result.
        return bleAdapter.ensureEnabled()
                .observeOn(Schedulers.io())
                .andThen(disconnect())
                .andThen(source)
                .retry(this::shouldRetryAttempt)
                .flatMap(this::error)
                .map(ConnectionState::getDevice)
                .onErrorResumeNext(this::handleError)
                .flatMap(this::connectByUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any failure in the uuid lookup or the sensor read is replaced by the device taken from the
     * connection state, so this step can only refine the result.
     */
    private Single<EvteRaDevice> connectByUuid(EvteRaDevice device) {
        return addressResolver.findDevice(device.getUuid()).flatMap(resolved -> connectDevice(resolved))
                .onErrorReturn(throwable -> recoverDevice(device, throwable));
    }

    private static EvteRaDevice recoverDevice(EvteRaDevice device, Throwable throwable) {
        return device;
    }

    private Single<ConnectionState> connectByAddress(String address) {
        // A failed direct connection is logged at verbose level, wrapped in
        // ConnectionFailureException, and answered with a full scan-and-connect for the same
        // address.
        return resolveAddress(address)
                .observeOn(Schedulers.io())
                .doOnError(this::logError)
                .onErrorResumeNext(throwable -> reconnectByAddress(address, throwable));
    }

    // Fails with a timeout when the state is not CONNECTED
    private Single<ConnectionState> error(ConnectionState connectionState) {
        // Otherwise the same ConnectionState object passes through unchanged.
        return Single.just(connectionState)
                .map(ConnectionState::getState)
                .map(com.evtera.ble.ConnectionStatus.CONNECTED::equals)
                .flatMapCompletable(ErrorWhenFalse.errorWhenFalse(new ConnectionTimeoutException()))
                .toSingle(() -> keepResult(connectionState));
    }

    private static ConnectionState keepResult(ConnectionState connectionState) throws Exception {
        return connectionState;
    }

    private Single<ConnectionState> scanAndConnect(String address) {
        // Waits for the first scan result whose address equals the given one exactly, case
        // included, and stops the scanner on success or disposal before connecting. If the scan
        // stream ends with no match, firstOrError fails with NoSuchElementException.
        return bleScanner.scan()
                .filter(scanInfo -> matchAddress(address, scanInfo))
                .firstOrError()
                .observeOn(Schedulers.io())
                .doOnSuccess(this::stopScan)
                .doOnDispose(bleScanner::stop)
                .ignoreElement()
                .andThen(resolveAddress(address))
                .observeOn(Schedulers.io());
    }

    private SingleSource<ConnectionState> reconnectByAddress(String address, Throwable throwable) {
        return scanAndConnect(address);
    }

    private void stopScan(ScanInfo scanInfo) {
        bleScanner.stop();
    }

    private SingleSource<EvteRaDevice> connectDevice(EvteRaDevice address) {
        // ROD devices are returned as found; any other type goes to the sensor read, whose device
        // becomes the result.
        return EvteRaDevice.DeviceType.ROD.equals(address.getDeviceType()) ? Single.just(address)
                : deviceResolver.readSensor(address);
    }

    private void logError(Throwable throwable) throws Exception {
        logger.verbose(new ConnectionFailureException(throwable));
    }

    private boolean matchAddress(String address, ScanInfo scanInfo) {
        return isSameAddress(address, scanInfo);
    }

    private boolean isSameAddress(String address, ScanInfo scanInfo) {
        // Each scan result with a different address is logged at debug level, one line per foreign
        // device seen.
        boolean isSame = address.equals(scanInfo.getDevice().getAddress());
        if (!isSame) {
            logger.debug("Skip cause: already exists: " + scanInfo);
        }
        return isSame;
    }

    private Single<ConnectionState> resolveAddress(String address) {
        // Runs strictly in order: stop any scan when subscribed, connect through the repository,
        // run the ClockSetter, then push the schedule for the device's uuid. A failure in any step
        // fails the Single, and the later steps do not run.
        return Completable.fromAction(bleScanner::stop)
                .andThen(repository.connect(address))
                .flatMap(this::tryConnect)
                .flatMap(this::fetchDevice);
    }

    private SingleSource<ConnectionState> tryConnect(ConnectionState connectionState) throws Exception {
        // The ClockSetter has to complete before the state is emitted, so the schedule update
        // never starts after a failed clock step.
        return gattConnector.run().toSingle(() -> keepAuthResult(connectionState));
    }

    private static ConnectionState keepAuthResult(ConnectionState connectionState) {
        return connectionState;
    }

    private SingleSource<ConnectionState> fetchDevice(ConnectionState connectionState) {
        // Only the connected device's uuid is handed to the ScheduleUpdater; the state itself is
        // re-emitted once the update completes.
        return Single.just(connectionState)
                .map(ConnectionState::getDevice)
                .map(EvteRaDevice::getUuid)
                .flatMapCompletable(devicePairer::update)
                .toSingle(() -> keepState(connectionState));
    }

    private static ConnectionState keepState(ConnectionState connectionState) throws Exception {
        return connectionState;
    }
}

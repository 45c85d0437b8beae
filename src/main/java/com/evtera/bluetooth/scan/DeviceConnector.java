package com.evtera.bluetooth.scan;

import com.evtera.ble.model.ConnectionState;
import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.bluetooth.scan2.Scanner;
import com.evtera.core.bluetooth.BleAdapter;
import com.evtera.sync.time.ClockSetter;
import com.evtera.core.bluetooth.task.device.AddressConnector;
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

import io.b.s;
import io.b.u;

public class DeviceConnector extends BaseDeviceConnector {

    private final BleAdapter bleAdapter;
    private final Scanner bleScanner;
    private final SensorReadCoordinator deviceResolver;
    private final DeviceLookup addressResolver;
    private final ScheduleUpdater devicePairer;
    private final ClockSetter gattConnector;
    private final AddressConnector repository;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public DeviceConnector(AddressConnector repository, BleAdapter bleAdapter, Scanner bleScanner, DisconnectAction disconnectAction, ConnectedDeviceChecker deviceConnectionPolicy, SensorReadCoordinator deviceResolver, DeviceLookup addressResolver, ScheduleUpdater devicePairer, ClockSetter gattConnector) {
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
    public s<EvteRaDevice> connect(String address, Boolean scanAllowed) {
        // The source is chosen before the adapter check runs. A null scanAllowed throws
        // NullPointerException on unboxing.
        s<ConnectionState> source = scanAllowed ? scanAndConnect(address) : connectByAddress(address);
        // A state other than CONNECTED is turned into ConnectionTimeoutException by error before
        // the device is taken. After connecting, the device is looked up again by uuid.
        return bleAdapter.ensureEnabled()
                .a(io.b.h.a_2.b())
                .b(attempt())
                .a(source)
                .a(this::shouldRetry)
                .a(this::error)
                .e(ConnectionState::getDevice)
                .g(this::retryOnError)
                .a(this::connectByUuid)
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a());
    }

    private s<EvteRaDevice> connectByUuid(EvteRaDevice device) {
        // Any failure in the lookup or sensor read falls back to the device from the connection
        // state.
        return addressResolver.findDevice(device.getUuid()).a(resolved -> connectDevice(resolved))
                .f(throwable -> recoverDevice(device, throwable));
    }

    private static EvteRaDevice recoverDevice(EvteRaDevice device, Throwable throwable) {
        return device;
    }

    private s<ConnectionState> connectByAddress(String address) {
        // A failed direct connection is logged at verbose level, wrapped in
        // ConnectionFailureException. The same address is then tried again through a scan.
        return resolveAddress(address)
                .a(io.b.h.a_2.b())
                .c(this::logError)
                .g(throwable -> reconnectByAddress(address, throwable));
    }

    // Fails with a timeout when the state is not CONNECTED
    private s<ConnectionState> error(ConnectionState connectionState) {
        return s.b(connectionState)
                .e(ConnectionState::getState)
                .e(com.evtera.ble.ConnectionState.CONNECTED::equals)
                .d(ErrorWhenFalse.errorWhenFalse(new ConnectionTimeoutException()))
                .b(() -> keepResult(connectionState));
    }

    private static ConnectionState keepResult(ConnectionState connectionState) throws Exception {
        return connectionState;
    }

    private s<ConnectionState> scanAndConnect(String address) {
        // Address matching is exact, case-sensitive string equality. The scanner is stopped on a
        // match, and resolveAddress stops it again before connecting.
        return bleScanner.scan()
                .a(scanInfo -> matchAddress(address, scanInfo))
                .d()
                .a(io.b.h.a_2.b())
                .b(this::stopScan)
                .b(bleScanner::stop)
                .b()
                .a(resolveAddress(address))
                .a(io.b.h.a_2.b());
    }

    private u reconnectByAddress(String address, Throwable throwable) {
        return scanAndConnect(address);
    }

    private void stopScan(ScanInfo scanInfo) {
        bleScanner.stop();
    }

    private u connectDevice(EvteRaDevice address) {
        // ROD devices are returned as they are; every other type gets its sensor read.
        return EvteRaDevice.DeviceType.ROD.equals(address.getDeviceType()) ? s.b(address)
                : deviceResolver.readSensor(address);
    }

    private void logError(Throwable throwable) throws Exception {
        logger.verbose(new ConnectionFailureException(throwable));
    }

    private boolean matchAddress(String address, ScanInfo scanInfo) {
        return isSameAddress(address, scanInfo);
    }

    private boolean isSameAddress(String address, ScanInfo scanInfo) {
        // Logs every scan result whose address differs.
        boolean isSame = address.equals(scanInfo.getDevice().getAddress());
        if (!isSame) {
            logger.debug("Skip cause: already exists: " + scanInfo);
        }
        return isSame;
    }

    private s<ConnectionState> resolveAddress(String address) {
        // Stops the scanner first, then connects, runs gattConnector and updates the schedule for
        // the device uuid.
        return io.b.b_2.a(bleScanner::stop)
                .a(repository.connect(address))
                .a(this::tryConnect)
                .a(this::fetchDevice);
    }

    private u tryConnect(ConnectionState connectionState) throws Exception {
        // keepAuthResult makes the step yield the connection state instead of the result of run().
        return gattConnector.run().b(() -> keepAuthResult(connectionState));
    }

    private static ConnectionState keepAuthResult(ConnectionState connectionState) {
        return connectionState;
    }

    private u fetchDevice(ConnectionState connectionState) {
        return s.b(connectionState)
                .e(ConnectionState::getDevice)
                .e(EvteRaDevice::getUuid)
                .d(devicePairer::update)
                .b(() -> keepState(connectionState));
    }

    private static ConnectionState keepState(ConnectionState connectionState) throws Exception {
        return connectionState;
    }
}

package com.evtera.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.evtera.ble.BleConstants;
import com.evtera.ble.ConnectionStatus;
import com.evtera.ble.model.ConnectionState;
import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.bluetooth.scan2.Scanner;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.domain.bluetooth.BleAdapter;
import com.evtera.sync.time.TimeSync;
import com.evtera.connect.task.device.BaseDeviceConnector;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DeviceConnector;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.domain.usecase.DeviceListSource;
import com.evtera.ui.model.PairedDevice;

import io.b.d.i;
import io.b.s;
import io.b.u;

import java.util.List;
import java.util.Objects;

/**
 * Finds a device of the requested type whose address is not already stored, then connects to it by
 * that MAC address. The name of deviceType is used only in the log line.
 */
public class DeviceScanPresenter extends BaseDeviceConnector {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);
    private final DeviceConnector scanner;
    private final DeviceListSource deviceSource;
    private final BleAdapter connection;
    private final Scanner lifecycle;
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

    public s<PairedDevice> scan(PairedDevice.DeviceType deviceType) {
        final String name = deviceType.name();

        return deviceSource.getDevices()
                .a(io.b.h.a_2.b())
                .b((io.b.d.f<List<PairedDevice>>) devices -> logExecution(name, devices))
                .a((io.b.d.g<List<PairedDevice>, u<ScanInfo>>) devices -> resolveDevices(deviceType, devices))
                .e(ScanInfo::getDevice)
                .e(BluetoothDevice::getAddress)
                .b((io.b.d.f<String>) this::onScanComplete)
                .a((io.b.d.g<String, u<PairedDevice>>) macAddress -> scanDevices(macAddress))
                .a(io.b.h.a_2.b())
                .a((integer, throwable) -> retry(integer, throwable))
                .g(throwable -> handleError(throwable))
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a());
    }

    private void logExecution(String name, List devices) throws Exception {
        logger.debug("execute: " + name + " devices: " + devices);
    }

    private u resolveDevices(PairedDevice.DeviceType deviceType, List devices)
            throws Exception {
        return connectDevice(deviceType, devices);
    }

    private void onDeviceFound(ScanInfo scanInfo) throws Exception {
        lifecycle.stop();
    }

    /**
     * Empty success handler for subscribeReconnect.
     */
    private static void noop() throws Exception {
    }

    private void onScanComplete(String deviceMacAddress) throws Exception {
        lifecycle.stop();
    }

    /**
     * Passes the same state on after retryPolicy2.sync().
     */
    private u reconnectDevice(ConnectionState state) throws Exception {
        return retryPolicy2.sync().b(() -> state);
    }

    private io.b.b.b_2 subscribeReconnect() {
        // Errors from disconnect() are only logged, and success does nothing.
        return disconnect().a(DeviceScanPresenter::noop, logger::error);
    }

    /**
     * The original throwable is kept, so callers see its cause rather than a generic failure.
     */
    private u errorResult(Throwable throwable) throws Exception {
        return disconnect().a(s.b(throwable));
    }

    /**
     * Only CONNECTED passes the state on. Any other status ends in ConnectionTimeoutException.
     * Both branches are built on disconnect().
     */
    private u resolveConnection(ConnectionState state) throws Exception {
        return state.getState() == ConnectionStatus.CONNECTED
                ? disconnect().b(() -> state)
                : disconnect().a(s.b(new ConnectionTimeoutException()));
    }

    /**
     * A scan result passes only if its address is not among the stored devices and its name maps
     * to the requested type. The scanner is stopped on the first match and again by
     * lifecycle::stop.
     */
    private s<ScanInfo> connectDevice(PairedDevice.DeviceType deviceType, List<PairedDevice> devices) {
        return connection.observeStates()
                .a(io.b.h.a_2.b())
                .b(disconnect())
                .a(lifecycle.scan())
                .a((i<ScanInfo>) scanInfo -> isUniqueDevice(devices, scanInfo))
                .a((i<ScanInfo>) scanInfo -> matchesNameType(deviceType, scanInfo))
                .d()
                .b((io.b.d.f<ScanInfo>) scan -> onDeviceFound(scan))
                .b(lifecycle::stop)
                .b(io.b.h.a_2.b());
    }

    private s<PairedDevice> scanDevices(String deviceMacAddress) {
        return scanner.connect(deviceMacAddress)
                .a((io.b.d.g<ConnectionState, u<ConnectionState>>) state -> reconnectDevice(state))
                .b(() -> subscribeReconnect())
                .g(throwable -> errorResult(throwable))
                .a((io.b.d.g<ConnectionState, u<ConnectionState>>) state -> resolveConnection(state))
                .e(ConnectionState::getDevice);
    }

    private boolean isUniqueDevice(List<PairedDevice> devices, ScanInfo scanInfo) throws Exception {
       return isNewDevice(devices, scanInfo);
    }

    private boolean matchesNameType(PairedDevice.DeviceType deviceType, ScanInfo scanInfo) throws Exception {
        return isValidNameType(deviceType, scanInfo);
    }

    /**
     * The stored normalized MAC is compared as-is with the address BluetoothDevice reports. With
     * an empty stored list, every scanned device counts as new.
     */
    private boolean isNewDevice(List<PairedDevice> devices, ScanInfo scan) {
        String foundDeviceMac = scan.getDevice().getAddress();
        for (PairedDevice device : devices) {
            if (TextUtils.equals(device.getNormalizedMacAddress(), foundDeviceMac)) {
                logger.info("Skip cause: already exists: " + scan);
                return false;
            }
        }
        return true;
    }

    /**
     * The lowercased advertised name is the key into BleConstants.deviceTypes. A name missing from
     * the map gives null, which never equals an ordinal, so that device is skipped.
     */
    private boolean isValidNameType(PairedDevice.DeviceType deviceType, ScanInfo scan) {
        BluetoothDevice device = scan.getDevice();
        String name = device.getName().toLowerCase();
        Integer deviceTypeCode = BleConstants.deviceTypes.get(name);
        // Objects.equals compares the boxed ordinal with a possibly null Integer without unboxing
        // it.
        if (Objects.equals(deviceType.ordinal(), deviceTypeCode)) {
            return true;
        } else {
            logger.debug("Skip cause: invalid name type: " + scan);
            return false;
        }
    }

}

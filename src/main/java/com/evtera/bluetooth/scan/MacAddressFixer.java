package com.evtera.bluetooth.scan;

import com.evtera.ble.model.ConnectionState;
import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.core.bluetooth.task.device.AddressConnector;
import com.evtera.connect.task.device.BaseDeviceConnector;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.domain.interactor.device.ItemRefresher;
import com.evtera.logging.AppLogger;
import com.evtera.ui.model.EvteRaDevice;

import io.b.d.f;
import io.b.n;
import io.b.u;

import java.util.List;

public class MacAddressFixer extends BaseDeviceConnector {

    private final ItemRefresher deviceFinder;
    private final AddressConnector macRepository;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public MacAddressFixer(DisconnectAction disconnectAction, ConnectedDeviceChecker deviceConnectionPolicy, AddressConnector macRepository, ItemRefresher deviceFinder) {
        super(disconnectAction, deviceConnectionPolicy);
        this.macRepository = macRepository;
        this.deviceFinder = deviceFinder;
    }

    /**
     * Only devices whose stored MAC differs from the scanned address and still equals their
     * uppercased uuid are collected. Failures are logged at debug level and passed to ignoreError,
     * which returns io.b.b_2.a() for any throwable.
     */
    public n<ScanInfo> fixAddresses(List<EvteRaDevice> devices, ScanInfo scanInfo) {
        final String address = scanInfo.getDevice().getAddress();
        return n.a(devices)
                .a(device -> isOtherAddress(address, device))
                .a(MacAddressFixer::hasUpperCaseMac)
                .h()
                .d(device -> fixIfEmpty(address, device))
                .a((f<Throwable>) logger::debug)
                .a(MacAddressFixer::ignoreError)
                .a(n.a(scanInfo));
    }

    private static boolean isOtherAddress(String address, EvteRaDevice device) throws Exception {
        return !device.getNormalizedMacAddress().equals(address);
    }

    @Override
    protected boolean shouldRetry(Integer integer, Throwable throwable) {
        // The given count is ignored; 3 is always passed to the base class.
        return super.shouldRetry(3, throwable);
    }

    private io.b.d_2 fixIfEmpty(String address, List device) {
        // An empty list skips connecting to the address.
        return device.isEmpty() ? io.b.b_2.a() : fixMacAddress(device, address);
    }

    // A device whose stored MAC is still its id has not been given a real address yet
    private static boolean hasUpperCaseMac(EvteRaDevice device) throws Exception {
        return device.getNormalizedMacAddress().equals(device.getUuid().toUpperCase());
    }

    private io.b.b_2 fixMacAddress(List<EvteRaDevice> devices, String address) {
        // Connects to the scanned address to get the device found there, then copies its MAC onto
        // the listed devices with the same uuid.
        logger.debug("Trying to fix mac address: " + address);
        return macRepository.connect(address)
                .a(io.b.h.a_2.b())
                .a(this::shouldRetry)
                .g(this::retryOnError)
                .b(this::awaitFix)
                .a(this::fixAndRetry)
                .a(io.b.h.a_2.b())
                .e(ConnectionState::getDevice)
                .d(device -> fixDevice(devices, device));
    }

    private u fixAndRetry(ConnectionState connectionState) throws Exception {
        return attempt().b(() -> passThrough(connectionState));
    }

    private io.b.d_2 fixDevice(List devices, EvteRaDevice device) {
        return fixAddresses(devices, device);
    }

    private static ConnectionState passThrough(ConnectionState state) throws Exception {
        return state;
    }

    private io.b.b_2 fixAddresses(List<EvteRaDevice> devices, EvteRaDevice device) {
        // Every listed device sharing the connected device's uuid receives its normalized MAC and
        // is then refreshed through deviceFinder.
        return n.a(devices)
                .a(other -> hasSameAddress(device, other))
                .c().b(other -> copyAddress(device, other))
                .a(deviceFinder::refresh)
                .a(io.b.h.a_2.b())
                .r_();
    }

    /**
     * The throwable is discarded; logging happens in the preceding step.
     */
    private static io.b.d_2 ignoreError(Throwable throwable) {
        return io.b.b_2.a();
    }

    private static void copyAddress(EvteRaDevice device, EvteRaDevice otherDevice) {
        otherDevice.setMacAddress(device.getNormalizedMacAddress());
    }

    private static boolean hasSameAddress(EvteRaDevice device, EvteRaDevice other) {
        return other.getUuid().equals(device.getUuid());
    }

    private void awaitFix() {
        // Errors from attempt() go to logger.error; success does nothing.
        attempt().a(MacAddressFixer::noop, logger::error);
    }

    private static void noop() {}
}

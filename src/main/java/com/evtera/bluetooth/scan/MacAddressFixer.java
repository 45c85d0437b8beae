/*
 * Repairs stored device addresses while a scan runs. For each scan result it picks the listed
 * devices whose stored MAC is still their upper-cased uuid and differs from the scanned address.
 * If there are any, it connects to the scanned address, disconnects again, copies the connected
 * device's MAC to the listed device with the same uuid, and refreshes that device through
 * ItemRefresher. Failures are logged and dropped, so the scan result is passed on after the
 * attempt either way.
 */
package com.evtera.bluetooth.scan;

import com.evtera.bluetooth.model.ConnectionState;
import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.connect.task.device.DeviceConnector;
import com.evtera.connect.task.device.BaseDeviceConnector;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.connect.task.device.DisconnectAction;
import com.evtera.domain.interactor.device.ItemRefresher;
import com.evtera.logging.AppLogger;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;

import java.util.List;

public class MacAddressFixer extends BaseDeviceConnector {

    private final ItemRefresher deviceFinder;
    private final DeviceConnector macRepository;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public MacAddressFixer(DisconnectAction disconnectAction, ConnectedDeviceChecker deviceConnectionPolicy, DeviceConnector macRepository, ItemRefresher deviceFinder) {
        super(disconnectAction, deviceConnectionPolicy);
        this.macRepository = macRepository;
        this.deviceFinder = deviceFinder;
    }

    public Observable<ScanInfo> fixAddresses(List<EvteRaDevice> devices, ScanInfo scanInfo) {
        final String address = scanInfo.getDevice().getAddress();
        // The scan result is emitted only after the repair completes or fails, which holds back
        // DeviceScanner's concatMap until then. An empty candidate list completes at once without
        // connecting.
        return Observable.fromIterable(devices)
                .filter(device -> isOtherAddress(address, device))
                .filter(MacAddressFixer::hasUpperCaseMac)
                .toList()
                .flatMapCompletable(device -> fixIfEmpty(address, device))
                .doOnError(logger::debug)
                .onErrorResumeNext(MacAddressFixer::ignoreError)
                .andThen(Observable.just(scanInfo));
    }

    private static boolean isOtherAddress(String address, EvteRaDevice device) throws Exception {
        return !device.getNormalizedMacAddress().equals(address);
    }

    @Override
    protected boolean shouldRetry(Integer integer, Throwable throwable) {
        // The given count is replaced by a constant 3 whatever the attempt number, so the base
        // rule always sees the same count.
        return super.shouldRetry(3, throwable);
    }

    private CompletableSource fixIfEmpty(String address, List device) {
        return device.isEmpty() ? Completable.complete() : fixMacAddress(device, address);
    }

    // A device whose stored MAC is still its id has not been given a real address yet
    private static boolean hasUpperCaseMac(EvteRaDevice device) throws Exception {
        // For example, a uuid of abc with a stored normalized MAC of ABC counts as unrepaired.
        return device.getNormalizedMacAddress().equals(device.getUuid().toUpperCase());
    }

    private Completable fixMacAddress(List<EvteRaDevice> devices, String address) {
        logger.debug("Trying to fix mac address: " + address);
        // After connecting, retried per shouldRetry and mapped by handleError on failure, the link
        // is dropped again before the address is copied. If the flow is disposed midway, awaitFix
        // still starts a disconnect.
        return macRepository.connect(address)
                .observeOn(Schedulers.io())
                .retry(this::shouldRetry)
                .onErrorResumeNext(this::handleError)
                .doOnDispose(this::awaitFix)
                .flatMap(this::fixAndRetry)
                .observeOn(Schedulers.io())
                .map(ConnectionState::getDevice)
                .flatMapCompletable(device -> fixDevice(devices, device));
    }

    private SingleSource<ConnectionState> fixAndRetry(ConnectionState connectionState) throws Exception {
        return disconnect().toSingle(() -> passThrough(connectionState));
    }

    private CompletableSource fixDevice(List devices, EvteRaDevice device) {
        return fixAddresses(devices, device);
    }

    private static ConnectionState passThrough(ConnectionState state) throws Exception {
        return state;
    }

    private Completable fixAddresses(List<EvteRaDevice> devices, EvteRaDevice device) {
        // The first listed device with the connected device's uuid gets its MAC set in place and
        // is then refreshed. These are the same objects DeviceScanner matches against, so the new
        // MAC already applies to the scan result being processed. If no uuid matches, nothing
        // changes and the flow completes.
        return Observable.fromIterable(devices)
                .filter(other -> hasSameAddress(device, other))
                .firstElement().doOnSuccess(other -> copyAddress(device, other))
                .flatMapSingleElement(deviceFinder::refresh)
                .observeOn(Schedulers.io())
                .ignoreElement();
    }

    private static CompletableSource ignoreError(Throwable throwable) {
        return Completable.complete();
    }

    private static void copyAddress(EvteRaDevice device, EvteRaDevice otherDevice) {
        otherDevice.setMacAddress(device.getNormalizedMacAddress());
    }

    private static boolean hasSameAddress(EvteRaDevice device, EvteRaDevice other) {
        return other.getUuid().equals(device.getUuid());
    }

    private void awaitFix() {
        // The disconnect runs on a subscription that is not kept, and its errors are only logged.
        disconnect().subscribe(MacAddressFixer::noop, logger::error);
    }

    private static void noop() {}
}

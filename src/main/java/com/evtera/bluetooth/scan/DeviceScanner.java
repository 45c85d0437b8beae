/*
 * Scans for a given list of known devices and emits each one once as it is seen. Every raw scan
 * result passes ScanFilter and then MacAddressFixer, which may rewrite stored addresses. Its
 * address is then matched against the listed devices' normalized MAC. The found set and the
 * current subscription live in fields shared between calls: a new scan cancels the previous one
 * and clears the set, and the scanner is stopped once every listed device has been found.
 */
package com.evtera.bluetooth.scan;

import android.bluetooth.BluetoothDevice;

import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.bluetooth.rx.ScanFilter;
import com.evtera.connect.bluetooth.BleAdapter;
import com.evtera.logging.AppLogger;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceScanner {

    /**
     * Holds the devices emitted by the current scan; getFoundDevices returns this same set, not a
     * copy.
     */
    private final Set<EvteRaDevice> foundDevices = new HashSet<>();
    private final MacAddressFixer macFixer;
    private final Scanner scanner;
    private final BleAdapter bleAdapter;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);
    /**
     * Set when a scan is subscribed and cleared once all devices are found; cancelScan disposes
     * only what is stored here.
     */
    private Disposable scanDisposable;

    public DeviceScanner(BleAdapter bleAdapter, MacAddressFixer macFixer, Scanner scanner) {
        this.bleAdapter = bleAdapter;
        this.macFixer = macFixer;
        this.scanner = scanner;
    }

    /**
     * Start new device discovery, cancelling a running one
     *
     * @param namesToScan devices to look for
     * @return observable with the found devices
     */
    public Observable<EvteRaDevice> scan(List<EvteRaDevice> namesToScan) {
        // A running scan is cancelled first, even when the new list turns out to be empty.
        cancelScan();
        logger.debug("execute: " + namesToScan);
        // An empty list returns at once without clearing foundDevices, so getFoundDevices still
        // shows the previous scan's results.
        if (namesToScan.isEmpty()) return Observable.empty();

        foundDevices.clear();
        // concatMap handles scan results one at a time, so each waits until the fixer has finished
        // any address repair before its address is matched. Addresses matching no listed device
        // are dropped. HashSet.add returns false for a device already found, so the filter drops
        // repeats.
        return bleAdapter.ensureEnabled()
                .andThen(scanner.scan())
                .doOnDispose(scanner::stop)
                .doOnDispose(this::logDispose)
                .filter((Predicate<ScanInfo>) new ScanFilter())
                .concatMap(scanInfo -> fixMacOnFound(namesToScan, scanInfo))
                .map(ScanInfo::getDevice)
                .map(BluetoothDevice::getAddress)
                .flatMapMaybe(fixByName(namesToScan))
                .doOnNext(this::logFound)
                .filter(foundDevices::add)
                .doOnNext(device -> checkFoundDevice(namesToScan, device))
                .doOnSubscribe(this::setScanDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    private void logDispose() throws Exception {
        logger.debug("scanning dispose");
    }

    public Set<EvteRaDevice> getFoundDevices() {
        return foundDevices;
    }

    public void cancelScan() {
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
            logger.debug("scanning cancel");
        }
    }

    private void setScanDisposable(Disposable disposable) throws Exception {
        scanDisposable = disposable;
    }

    private void checkFoundDevice(List<EvteRaDevice> namesToScan, EvteRaDevice device) {
        checkAllFound(namesToScan);
    }

    private void logFound(EvteRaDevice device) throws Exception {
        logger.debug("device is found - " + device);
    }

    private Function<String, Maybe<EvteRaDevice>> fixByName(List<EvteRaDevice> namesToScan) {
        return pair -> findDeviceByName(namesToScan, pair);
    }

    private ObservableSource<ScanInfo> fixMacOnFound(List<EvteRaDevice> namesToScan, ScanInfo scanInfo) {
        return macFixer.fixAddresses(namesToScan, scanInfo);
    }

    private static Maybe<EvteRaDevice> findDeviceByName(List<EvteRaDevice> namesToScan, String mac) {
        return Flowable.fromIterable(namesToScan)
                .filter(device -> matchesName(mac, device))
                .firstElement();
    }

    private static boolean matchesName(String mac, EvteRaDevice device) {
        return device.getNormalizedMacAddress().equals(mac);
    }

    // Stops the scanner once every requested device has been found
    private void checkAllFound(List<EvteRaDevice> namesToScan) {
        for (EvteRaDevice device : namesToScan) {
            // Membership uses EvteRaDevice equality; one missing device keeps the scan running.
            if (!foundDevices.contains(device)) return;
        }

        // Only the scanner is stopped here. The subscription is not disposed, and clearing
        // scanDisposable means a later cancelScan leaves it alone.
        scanner.stop();
        scanDisposable = null;
    }
}

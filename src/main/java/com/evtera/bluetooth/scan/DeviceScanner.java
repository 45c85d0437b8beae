package com.evtera.bluetooth.scan;

import android.bluetooth.BluetoothDevice;

import com.evtera.bluetooth.model.ScanInfo;
import com.evtera.bluetooth.rx.ScanFilter;
import com.evtera.bluetooth.scan2.Scanner;
import com.evtera.core.bluetooth.BleAdapter;
import com.evtera.logging.AppLogger;
import com.evtera.ui.model.EvteRaDevice;

import io.b.f_2;
import io.b.j;
import io.b.n;
import io.b.o;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceScanner {

    private final Set<EvteRaDevice> foundDevices = new HashSet<>();
    private final MacAddressFixer macFixer;
    private final Scanner scanner;
    private final BleAdapter bleAdapter;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);
    private io.b.b.b_2 scanDisposable;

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
    public n<EvteRaDevice> scan(List<EvteRaDevice> namesToScan) {
        // An empty list returns before foundDevices is cleared, so the results of the previous
        // scan stay in getFoundDevices.
        cancelScan();
        logger.debug("execute: " + namesToScan);
        if (namesToScan.isEmpty()) return n.b();

        foundDevices.clear();
        // The MAC fixer runs ahead of the address lookup in the chain. Scanned addresses are
        // matched to listed devices by exact equality with their normalized MAC.
        return bleAdapter.ensureEnabled()
                .a(scanner.scan())
                .a(scanner::stop)
                .a(this::logDispose)
                .a(new ScanFilter())
                .a(scanInfo -> fixMacOnFound(namesToScan, scanInfo))
                .g(ScanInfo::getDevice)
                .g(BluetoothDevice::getAddress)
                .e(fixByName(namesToScan))
                .a(this::logFound)
                .a(foundDevices::add)
                .a(device -> checkFoundDevice(namesToScan, device))
                .b(this::setScanDisposable)
                .a(io.b.a.b.a_2.a())
                .b(io.b.h.a_2.b());
    }

    private void logDispose() throws Exception {
        logger.debug("scanning dispose");
    }

    public Set<EvteRaDevice> getFoundDevices() {
        // Returns the live set, not a copy; the next non-empty scan clears it.
        return foundDevices;
    }

    public void cancelScan() {
        // After checkAllFound has run, scanDisposable is null, so this does nothing.
        if (scanDisposable != null && !scanDisposable.u_()) {
            scanDisposable.a();
            logger.debug("scanning cancel");
        }
    }

    private void setScanDisposable(io.b.b.b_2 disposable) throws Exception {
        scanDisposable = disposable;
    }

    private void checkFoundDevice(List<EvteRaDevice> namesToScan, EvteRaDevice device) {
        checkAllFound(namesToScan);
    }

    private void logFound(EvteRaDevice device) throws Exception {
        logger.debug("device is found - " + device);
    }

    private io.b.d.g<String, j<EvteRaDevice>> fixByName(List<EvteRaDevice> namesToScan) {
        return pair -> findDeviceByName(namesToScan, pair);
    }

    private o fixMacOnFound(List<EvteRaDevice> namesToScan, ScanInfo scanInfo) {
        return macFixer.fixAddresses(namesToScan, scanInfo);
    }

    private static j<EvteRaDevice> findDeviceByName(List<EvteRaDevice> namesToScan, String mac) {
        return f_2.a(namesToScan)
                .a(device -> matchesName(mac, device))
                .e();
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

        scanner.stop();
        // Cleared so that a later cancelScan does not act on this scan.
        scanDisposable = null;
    }
}

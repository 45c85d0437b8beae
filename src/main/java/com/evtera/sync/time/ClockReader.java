/*
 * Sends the CLOCK_READ command and reports only whether the write succeeded, ignoring the returned
 * GattResult.
 */
package com.evtera.sync.time;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClockReader {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);
    private final GattClient device;

    public ClockReader(GattClient device) {
        this.device = device;
    }

    private Single<GattResult> readTime() {
        byte[] packet = BleCommands.CLOCK_READ;
        return device.writeDefault(packet, log);
    }

    /**
     * defer postpones the write until subscription, so it happens on the io thread chosen by
     * subscribeOn and again on each resubscription; completion is delivered on the main thread.
     */
    public Completable readClock() {
        return Single
                .defer(this::readTime)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

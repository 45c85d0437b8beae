/*
 * Sends the VALUE_READ command and reports only completion or failure, discarding the response;
 * the write runs on an io thread and results arrive on the main thread. ScheduleUpdater runs it as
 * the last step of an update.
 */
package com.evtera.sync.schedule;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.logging.AppLogger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ValueReader {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    private final GattClient device;

    public ValueReader(GattClient device) {
        this.device = device;
    }

    public Completable read() {
        return device.write(BleCommands.VALUE_READ, log)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

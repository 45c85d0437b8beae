/*
 * Sends STATUS_REQUEST and fails the returned Completable with ConnectionClosedException when the
 * reply's status is 4; any other status completes. The write runs on io and results arrive on
 * main; FeederScheduleWriter calls it before writing a schedule.
 */
package com.evtera.sync.status;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionClosedException;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatusReader {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    private final GattClient device;

    public StatusReader(GattClient device) {
        this.device = device;
    }

    /**
     * Thrown inside doOnSuccess, so it becomes the Completable's error rather than escaping to the
     * caller.
     */
    private void checkStatus(int status) {
        if (status == 4) {
            throw new ConnectionClosedException();
        }
    }


    public Completable read() {
        return device.write(BleCommands.STATUS_REQUEST, log)
                .map(GattResult::getStatus)
                .doOnSuccess(this::checkStatus)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

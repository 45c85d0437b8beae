/*
 * Writes the MOVE_NOW command through the GATT client and reports only completion or failure,
 * logging a debug line once the write succeeds. Subscription happens on the io scheduler and the
 * outcome arrives on the Android main thread.
 */
package com.evtera.connect.task;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.logging.AppLogger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MoveNowAction {
    private final GattClient client;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public MoveNowAction(GattClient client) {
        this.client = client;
    }

    public Completable execute() {
        // toCompletable discards the write's emitted value, and a write error skips the completion
        // log and goes straight to the subscriber.
        return client.write(BleCommands.MOVE_NOW, log)
                .toCompletable()
                .doOnComplete(this::logMoveNowComplete)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void logMoveNowComplete() throws Exception {
        log.debug("moveNow onComplete");
    }
}

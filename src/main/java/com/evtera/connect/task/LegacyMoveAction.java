/*
 * Sends the MOVE command over the GATT client and reports only success or error, since
 * toCompletable drops whatever the write emits. The work is subscribed on the io scheduler and its
 * outcome is delivered on the Android main thread.
 */
package com.evtera.connect.task;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.logging.AppLogger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class LegacyMoveAction {
    private final GattClient client;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public LegacyMoveAction(GattClient client) {
        this.client = client;
    }

    public Completable moveNow() {
        return client.write(BleCommands.MOVE, log)
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

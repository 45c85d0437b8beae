/*
 * Disconnects through the GATT client after logging, passing it a flag that says whether any GATT
 * device is connected. The flag is read when the Completable is subscribed, not when disconnect()
 * is called. The client call runs on io, and completion is delivered on the main thread.
 */
package com.evtera.connect.task.device;

import com.evtera.ble.GattClient;
import com.evtera.logging.AppLogger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DisconnectAction {
    private final GattClient bluetoothController;
    private final ConnectedDeviceChecker checker;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public DisconnectAction(GattClient bluetoothController,
                            ConnectedDeviceChecker checker) {
        this.bluetoothController = bluetoothController;
        this.checker = checker;
    }

    public Completable disconnect() {
        return Completable.fromAction(this::logDisconnect)
                .toSingle(checker::hasConnectedDevices)
                .observeOn(Schedulers.io())
                .flatMapCompletable(bluetoothController::disconnect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void logDisconnect() throws Exception {
        log.debug("disconnect");
    }
}

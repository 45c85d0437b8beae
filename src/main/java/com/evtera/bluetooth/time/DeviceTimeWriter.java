/*
 * Sets the device clock to the phone's current time in whole seconds by writing a copy of
 * SET_TIME_COMMAND through GattClient.
 */
package com.evtera.bluetooth.time;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

public class DeviceTimeWriter {

    private final GattClient client;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public DeviceTimeWriter(GattClient client) {
        this.client = client;
    }

    private Single<GattResult> buildTimeCommand() {
        final int unixTime = (int) (new Date().getTime() / 1000);
        // The seconds go into bytes 1 to 4 of the clone, little-endian, leaving the shared
        // constant and the clone's other bytes as they are.
        final byte[] base = (byte[]) BleCommands.SET_TIME_COMMAND.clone();
        final byte[] array = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(unixTime).array();
        System.arraycopy(array, 0, base, 1, array.length);
        return client.write(base, logger);
    }

    /**
     * Write current time to device
     * @return completable flow
     */
    public Completable writeTime() {
        // defer builds the command, and so reads the clock, only when the Completable is
        // subscribed, not when writeTime is called; the GattResult is dropped.
        return Single.defer(() -> buildTimeCommand())
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

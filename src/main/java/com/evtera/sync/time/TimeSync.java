/*
 * Runs a three-step clock sync: it writes the user's stored timestamp as TIME_SYNC, then runs
 * ClockSetter, then ClockReader. Each step starts only after the previous one completes, and any
 * failure ends the chain. The fields are package-private and are filled after construction through
 * TimeSyncInjector, as TimeSyncFactory does.
 */
package com.evtera.sync.time;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.repository.local.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TimeSync {

    /**
     * All four stay null until injected; sync dereferences clockSetter and clockReader as soon as
     * it is called, so they must be set first.
     */
    GattClient device;
    UserRepository repository;
    ClockSetter clockSetter;
    ClockReader clockReader;

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    public TimeSync() {
    }


    /**
     * Same packing as ClockSetter.writeTime, but on a TIME_SYNC template.
     */
    private Single<GattResult> buildPayload() {
        String textTimestamp = repository.getUser().getTimestamp();
        if (textTimestamp == null) return Single.error(new ConnectionTimeoutException());
        byte[] packet = BleCommands.TIME_SYNC.clone();
        byte[] timestamp = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(Integer.parseInt(textTimestamp)).array();
        System.arraycopy(timestamp, 0, packet, 1, timestamp.length);
        return device.writeDefault(packet, log);
    }

    /**
     * clockSetter.run and clockReader.readClock are built as soon as sync is called, but their
     * writes start only on subscription, one after the other.
     */
    public Completable sync() {
        return Single
                .defer(this::buildPayload)
                .ignoreElement()
                .andThen(clockSetter.run())
                .andThen(clockReader.readClock())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

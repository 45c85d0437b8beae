/*
 * Writes the user's stored timestamp to the device with CLOCK_WRITE, then reads the device time
 * back through TimeSyncRequest and fails unless that time is at least 1.
 */
package com.evtera.sync.time;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionResetException;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.repository.local.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ClockSetter {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    private final UserRepository repository;
    private final GattClient device;

    public ClockSetter(UserRepository repository, GattClient device) {
        this.repository = repository;
        this.device = device;
    }


    private void validateTimestamp(long timestamp) {
        if (timestamp < 1) throw new ConnectionResetException();
    }

    /**
     * A missing stored timestamp becomes a ConnectionTimeoutException error. A non-numeric or
     * out-of-int-range string makes parseInt throw NumberFormatException, which defer turns into
     * the Single's error. The int goes into bytes 1-4 little-endian, so 16 becomes 10 00 00 00.
     */
    private Single<GattResult> writeTime() {
        String textTimestamp = repository.getUser().getTimestamp();
        if (textTimestamp == null) return Single.error(new ConnectionTimeoutException());
        byte[] packet = BleCommands.CLOCK_WRITE.clone();
        byte[] timestamp = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(Integer.parseInt(textTimestamp)).array();
        System.arraycopy(timestamp, 0, packet, 1, timestamp.length);
        return device.writeDefault(packet, log);
    }


    /**
     * The readback uses a new TimeSyncRequest over the same client on each run, and a time of 0 or
     * less ends as ConnectionResetException.
     */
    public Completable run() {
        return Single
                .defer(this::writeTime)
                .ignoreElement()
                .andThen(new TimeSyncRequest(device).readDeviceTime())
                .doOnSuccess(this::validateTimestamp)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

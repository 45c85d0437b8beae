/*
 * Sends the device an authorisation command that carries a future time boundary and the watering
 * interval. sendAuth first runs the status read from StatusReader. For any frequency other than
 * NONE, it then writes the phone's time through DeviceTimeWriter and finally the auth command
 * through GattClient, strictly in that order. The work is subscribed on the io scheduler and the
 * caller is notified on the Android main thread.
 */
package com.evtera.bluetooth.auth;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.sync.status.StatusReader;
import com.evtera.bluetooth.time.DeviceTimeWriter;
import com.evtera.logging.AppLogger;
import com.evtera.ui.model.WaterFrequency;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AuthSender {

    private final GattClient client;
    private final DeviceTimeWriter timeWriter;
    private final StatusReader connector;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public AuthSender(GattClient client, DeviceTimeWriter timeWriter, StatusReader connector) {
        this.client = client;
        this.timeWriter = timeWriter;
        this.connector = connector;
    }

    /**
     * Bytes 1 to 4 of the command get the boundary from computeAuthValue and bytes 5 to 8 the
     * interval in seconds, both little-endian. Byte 9 is set to 1 and byte 10 to 0, while byte 0
     * keeps its value from AUTH_COMMAND.
     */
    private Single<GattResult> buildAuthCommand(WaterFrequency waterFrequency) {
        int firstValue = computeAuthValue(waterFrequency);
        final byte[] longValue = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(firstValue).array();
        final byte[] secondValue = ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(waterFrequency.getSeconds()).array();
        final ByteBuffer wrap = ByteBuffer.wrap(BleCommands.AUTH_COMMAND);
        wrap.put(1, longValue[0]);
        wrap.put(2, longValue[1]);
        wrap.put(3, longValue[2]);
        wrap.put(4, longValue[3]);
        wrap.put(5, secondValue[0]);
        wrap.put(6, secondValue[1]);
        wrap.put(7, secondValue[2]);
        wrap.put(8, secondValue[3]);
        wrap.put(9, (byte) 1);
        wrap.put(10, (byte) 0);
        return client.write(wrap.array(), logger);
    }

    // Next multiple of the frequency after the current unix time
    private int computeAuthValue(WaterFrequency waterFrequency) {
        // Integer division floors, so with a time of 1000 s and an interval of 300 s this gives 3
        // * 300 + 300 = 1200. A time of exactly 900 also gives 1200, so the result is strictly
        // later than now. getSeconds() must not be 0, since it is the divisor.
        final int unixTime = (int) (System.currentTimeMillis() / 1000);
        return (unixTime / waterFrequency.getSeconds()) * waterFrequency.getSeconds() + waterFrequency.getSeconds();
    }

    /**
     * Reads the device status and, unless the frequency is NONE, writes the current time and the frequency
     * @param oneTime frequency to write
     * @return completable flow
     */
    public Completable sendAuth(WaterFrequency oneTime) {
        final Completable read = connector.read().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // buildAuthCommand(oneTime) is evaluated when sendAuth is called, so the boundary comes
        // from the clock at that moment, not at subscription or after the time write. With NONE,
        // only the status read runs.
        return !WaterFrequency.NONE.equals(oneTime) ? read
                .andThen(timeWriter.writeTime())
                .observeOn(Schedulers.io())
                .andThen(buildAuthCommand(oneTime))
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) : read;
    }
}

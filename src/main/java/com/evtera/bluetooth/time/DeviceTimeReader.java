/*
 * Reads the device's clock over GATT. readDeviceTime writes a time request built from
 * GET_TIME_COMMAND, asks GattClient to refresh, and decodes the refreshed characteristic value
 * into a time in milliseconds. It logs that time and its gap to the phone's clock. The work runs
 * on the io scheduler and the result arrives on the Android main thread.
 */
package com.evtera.bluetooth.time;

import android.bluetooth.BluetoothGattCharacteristic;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DeviceTimeReader {

    private final GattClient client;
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public DeviceTimeReader(GattClient client) {
        this.client = client;
    }

    protected Single<GattResult> sendTimeRequest() {
        return client.refresh(logger);
    }

    public Single<Long> readDeviceTime() {
        // The command is cloned on each subscription before bytes 1 and 2 are set, so the shared
        // constant is never changed. The write's result is dropped, and only the refreshed
        // characteristic is decoded. flip is needed after reorderBytes because the four puts leave
        // the position at the end. getInt then reads the seconds as a signed int, which toMillis
        // multiplies by 1000.
        return Single.just(BleCommands.GET_TIME_COMMAND)
                .map(bytes -> (byte[]) bytes.clone())
                .doOnSuccess(bytes1 -> bytes1[1] = 1)
                .doOnSuccess(bytes -> bytes[2] = 0x0)
                .flatMap(this::sendRawTimeRequest)
                .flatMap(result -> retryTimeRequest(result))
                .map(GattResult::getCharacteristic)
                .map(BluetoothGattCharacteristic::getValue)
                .map(ByteBuffer::wrap)
                .map(byteBuffer -> reorderBytes(byteBuffer))
                .doOnSuccess(Buffer::flip)
                .map(ByteBuffer::getInt)
                .map(Long::new)
                .map(aLong -> toMillis(aLong))
                .doOnSuccess(aLong -> logTime(aLong))
                .doOnSuccess(aLong -> logDelta(aLong))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Long toMillis(Long aLong) throws Exception {
        return aLong * 1000;
    }

    private void logDelta(Long aLong) throws Exception {
        // A positive delta means the device clock is behind the phone's.
        logger.debug("deviceTime: delta: " + (System.currentTimeMillis() - aLong));
    }

    private void logTime(Long aLong) throws Exception {
        logger.debug("deviceTime: " + aLong);
    }

    // Copies response bytes 1..4 in reverse order so they can be read as one big-endian int
    private ByteBuffer reorderBytes(ByteBuffer byteBuffer) {
        // The value must hold at least 5 bytes. For value bytes 1 to 4 of 10 20 30 40 (hex), the
        // buffer gets 40 30 20 10, which a buffer in default big-endian order reads as 0x40302010,
        // the little-endian reading of the original bytes.
        final ByteBuffer direct = ByteBuffer.allocateDirect(Integer.BYTES);
        direct.put(byteBuffer.get(4));
        direct.put(byteBuffer.get(3));
        direct.put(byteBuffer.get(2));
        direct.put(byteBuffer.get(1));
        return direct;
    }

    protected Single<GattResult> sendRawTimeRequest(byte[] bytes) {
        return client.write(bytes, logger);
    }

    private SingleSource<GattResult> retryTimeRequest(GattResult gattResult) throws Exception {
        return sendTimeRequest();
    }
}

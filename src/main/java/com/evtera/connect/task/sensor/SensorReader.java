/*
 * Base for one-shot sensor reads: readSensor writes a sensor command, asks the GATT client for a
 * refreshed characteristic, wraps its bytes in a ByteBuffer and leaves the decoding to the
 * subclass's parseValue. The write's own result is not inspected; only the refreshed
 * characteristic is parsed.
 */
package com.evtera.connect.task.sensor;

import android.bluetooth.BluetoothGattCharacteristic;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;

public abstract class SensorReader {
    private final GattClient device;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    SensorReader(GattClient device) {
        this.device = device;
    }

    public final Single<Float> readSensor() {
        // Cloned so the bytes set below change only this request and never the shared READ_SENSOR
        // array; that array must hold at least three bytes.
        byte[] read = BleCommands.READ_SENSOR.clone();
        read[1] = 0x03;
        read[2] = 0x00;
        return device.write(read, log)
                .flatMap(this::readCharacteristic)
                .map(GattResult::getCharacteristic)
                .map(BluetoothGattCharacteristic::getValue)
                .map(ByteBuffer::wrap)
                .map(this::parseValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private SingleSource<GattResult> readCharacteristic(GattResult result) throws Exception {
        return device.refresh(log);
    }

    protected abstract float parseValue(ByteBuffer buffer);
}

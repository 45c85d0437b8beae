/*
 * Turns a sensor payload into a float by reading bytes 1 and 2 as an unsigned 16-bit value in the
 * range 0 to 65535 and dividing it by 8808.6.
 */
package com.evtera.connect.task.sensor;

import com.evtera.ble.GattClient;
import com.evtera.logging.AppLogger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AccelerometerReader extends SensorReader {
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public AccelerometerReader(GattClient device) {
        super(device);
    }

    @Override
    protected float parseValue(ByteBuffer data) {
        // bytes 1..2 of the payload hold a little-endian 16-bit raw value
        ByteBuffer values = ByteBuffer.allocateDirect(4);
        values.put((byte) 0);
        values.put((byte) 0);
        values.put(data.get(2));
        values.put(data.get(1));
        ((Buffer) values).flip();

        int colorValue = values.getInt();

        // For example, data[1]=0x10 and data[2]=0x22 give 0x00002210 = 8720, and 8720 / 8808.6 ≈
        // 0.9899.
        return colorValue / 8808.6f;
    }
}

/*
 * Points DeviceTimeReader's two request hooks at BleConstants.notifyUuid: the time request is a
 * read from it and a raw request is a write to it.
 */
package com.evtera.sync.time;

import com.evtera.ble.BleConstants;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.bluetooth.time.DeviceTimeReader;
import com.evtera.logging.AppLogger;

import io.reactivex.Single;

public class TimeSyncRequest extends DeviceTimeReader {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    private final GattClient device;

    /**
     * Package-private, so only classes in this package, such as ClockSetter, create it directly.
     */
    TimeSyncRequest(GattClient device) {
        super(device);
        this.device = device;
    }

    @Override
    protected Single<GattResult> sendTimeRequest() {
        return device.read(log, BleConstants.notifyUuid);
    }

    @Override
    protected Single<GattResult> sendRawTimeRequest(byte[] packet) {
        return device.writeTo(packet, log, BleConstants.notifyUuid);
    }
}

/*
 * Maps the UI device type enum onto the API DeviceType one to one for FEEDER, WATER_DEVICE and
 * ROD; apply exposes the same mapping as an Rx function.
 */
package com.evtera.api.mapper;

import com.evtera.b.b.common.DeviceType;
import com.evtera.ui.model.EvteRaDevice;

import java.security.InvalidParameterException;

import io.reactivex.functions.Function;

public class DeviceTypeConverter implements Function<EvteRaDevice.DeviceType, DeviceType> {


    @Override
    public DeviceType apply(EvteRaDevice.DeviceType deviceType) throws Exception {
        return convert(deviceType);
    }

    public DeviceType convert(EvteRaDevice.DeviceType deviceType) {
        // Switching on a null value throws NullPointerException; any other constant reaches the
        // default branch and throws InvalidParameterException.
        switch (deviceType) {
            case FEEDER:
                return DeviceType.FEEDER;
            case WATER_DEVICE:
                return DeviceType.WATER_DEVICE;
            case ROD:
                return DeviceType.ROD;
            default:
                throw new InvalidParameterException("deviceType is not supported. Ordinal: " + deviceType);
        }
    }
}

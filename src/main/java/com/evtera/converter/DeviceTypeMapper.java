/*
 * Maps the network device type enum onto the UI device type, and works as an RxJava Function so it
 * can be passed straight to a map operator. Only FEEDER, WATER_DEVICE and ROD have a mapping.
 */
package com.evtera.converter;

import com.evtera.b.b.common.DeviceType;
import com.evtera.ui.model.EvteRaDevice;

import java.security.InvalidParameterException;

import io.reactivex.functions.Function;

public class DeviceTypeMapper implements Function<DeviceType, EvteRaDevice.DeviceType> {

    public EvteRaDevice.DeviceType toUiDeviceType(DeviceType value) {
        // Any other constant throws InvalidParameterException with the constant in the message; a
        // null value throws NullPointerException at the switch.
        switch(value) {
            case FEEDER:
                return EvteRaDevice.DeviceType.FEEDER;
            case WATER_DEVICE:
                return EvteRaDevice.DeviceType.WATER_DEVICE;
            case ROD:
                return EvteRaDevice.DeviceType.ROD;
            default:
                throw new InvalidParameterException("deviceType is not supported. Ordinal: " + value);
        }
    }

    @Override
    public EvteRaDevice.DeviceType apply(DeviceType value) throws Exception {
        return toUiDeviceType(value);
    }
}

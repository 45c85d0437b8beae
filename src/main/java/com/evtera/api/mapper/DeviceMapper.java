/*
 * Turns a UI device into a DEVICES resource: name, normalized MAC, UUID, converted device type and
 * oxidizing frequency become attributes, the id is copied, and a schedule id, when present,
 * becomes a schedule-feeding relationship.
 */
package com.evtera.api.mapper;

import android.text.TextUtils;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.ui.model.EvteRaDevice;

public class DeviceMapper extends ResourceMapper<EvteRaDevice, Device, ScheduleFeedingRelationships> {

    private final DeviceTypeConverter deviceTypeConverter;

    public DeviceMapper(DeviceTypeConverter deviceTypeConverter) {
        this.deviceTypeConverter = deviceTypeConverter;
    }

    @Override
    protected ResourceType getResourceType(EvteRaDevice evteRaDevice) {
        return ResourceType.DEVICES;
    }

    @Override
    protected Device getAttributes(EvteRaDevice evteRaDevice) throws Exception {
        // The oxidizing frequency is sent as its enum ordinal, so reordering that enum's constants
        // changes the number sent; unsupported device types throw from the converter.
        return new Device(evteRaDevice.getName(),
                evteRaDevice.getNormalizedMacAddress(),
                evteRaDevice.getUuid(),
                deviceTypeConverter.convert(evteRaDevice.getDeviceType()),
                evteRaDevice.getOxidizingFrequency().ordinal());
    }

    @Override
    public String getId(EvteRaDevice evteRaDevice) {
        return evteRaDevice.getId();
    }

    @Override
    public ScheduleFeedingRelationships getRelationships(EvteRaDevice evteRaDevice) {
        String scheduleId = evteRaDevice.getScheduleId();

        // A null or empty schedule id gives null relationships rather than an empty wrapper.
        return TextUtils.isEmpty(scheduleId) ? null :
                new ScheduleFeedingRelationships(ResourceType.SCHEDULE_FEEDINGS, scheduleId);
    }
}

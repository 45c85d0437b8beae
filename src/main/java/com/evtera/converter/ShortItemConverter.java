package com.evtera.converter;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.data.network.response.DeviceResponse;
import com.evtera.ui.model.DeviceSettings;

public class ShortItemConverter extends IncludedItemConverter<DeviceResponse, DeviceRelationships, EmptyDocument, DeviceSettings> {

    @Override
    protected DeviceSettings convertItem(DeviceResponse deviceResponse, DeviceRelationships deviceRelationships, EmptyDocument include, ResourceType resourceType, String resourceId) {
        DeviceSettings deviceSettings = new DeviceSettings();
        deviceSettings.setName(resourceId);
        deviceSettings.setSerial(deviceResponse.getSerialNumber());
        deviceSettings.setFirmware(deviceResponse.getFirmwareVersion());
        deviceSettings.setModel(deviceResponse.getModel());
        deviceSettings.setMode(resourceType);
        return deviceSettings;
    }
}

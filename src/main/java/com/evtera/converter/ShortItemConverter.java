/*
 * Maps a meal resource to DeviceSettings, copying the serial number, firmware version and model
 * from its attributes. The resource id becomes the settings name and the resource type becomes its
 * mode; RemoteSummaryConverter matches meal type references against exactly these two values.
 * Relationships and the include are not read.
 */
package com.evtera.converter;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.network.model.response.Meal;
import com.evtera.ui.model.DeviceSettings;

public class ShortItemConverter extends IncludedItemConverter<Meal, DeviceRelationships, EmptyDocument, DeviceSettings> {

    @Override
    protected DeviceSettings convertItem(Meal deviceResponse, DeviceRelationships deviceRelationships, EmptyDocument include, ResourceType resourceType, String resourceId) {
        DeviceSettings deviceSettings = new DeviceSettings();
        deviceSettings.setName(resourceId);
        deviceSettings.setSerial(deviceResponse.getSerialNumber());
        deviceSettings.setFirmware(deviceResponse.getFirmwareVersion());
        deviceSettings.setModel(deviceResponse.getModel());
        deviceSettings.setMode(resourceType);
        return deviceSettings;
    }
}

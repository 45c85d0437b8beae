/*
 * Builds a CUSTOM_MEALS resource from device settings, using the settings name as id and the
 * serial as the single name attribute; relationships stay null through the ResourceMapper default.
 */
package com.evtera.api.mapper;

import android.text.TextUtils;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.b.b.response.NameBody;
import com.evtera.ui.model.DeviceSettings;

public class CustomMealMapper extends ResourceMapper<DeviceSettings, NameBody, EmptyRelationships> {

    @Override
    protected ResourceType getResourceType(DeviceSettings deviceSettings) {
        return ResourceType.CUSTOM_MEALS;
    }

    @Override
    protected NameBody getAttributes(DeviceSettings deviceSettings) {
        String serial = deviceSettings.getSerial();
        // A null or empty serial is sent as an empty string, never null.
        return new NameBody(TextUtils.isEmpty(serial) ? "" : serial);
    }

    @Override
    public String getId(DeviceSettings deviceSettings) {
        return deviceSettings.getName();
    }
}

/*
 * Converts a list document of meal resources into DeviceSettings by handing every item to
 * ShortItemConverter.convertItem, so list and single conversions give the same settings. Order and
 * error handling come from ListConverter.
 */
package com.evtera.converter;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.network.model.response.Meal;
import com.evtera.ui.model.DeviceSettings;

public class ShortItemListConverter extends ListConverter<Meal, DeviceRelationships, EmptyDocument, DeviceSettings> {

    private final ShortItemConverter shortItemConverter;

    public ShortItemListConverter(ShortItemConverter shortItemConverter) {

        this.shortItemConverter = shortItemConverter;
    }

    @Override
    protected DeviceSettings convertItem(Meal resourceAttributes, DeviceRelationships resourceRelationships, EmptyDocument include, ResourceType resourceType, String resourceId) throws Exception {
        // Calling the protected hook of another converter works because both classes are in the
        // same package.
        return shortItemConverter.convertItem(resourceAttributes, resourceRelationships, include, resourceType, resourceId);
    }
}

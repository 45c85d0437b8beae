/*
 * Exposes DetailConverter's device mapping through the ListConverter interface, so a list of
 * device resources that share one full document becomes a list of UI devices. Every item goes
 * straight to DetailConverter.convertItem, which does the validation and the cat filtering.
 */
package com.evtera.converter;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.ui.model.EvteRaDevice;

/**
 * Note: Hard wired element to detailConverter
 */
public class SummaryItemConverter extends ListConverter<Device, ScheduleFeedingRelationships, FullDocument, EvteRaDevice> {

    private final DetailConverter detailConverter;

    public SummaryItemConverter(DetailConverter detailConverter) {
        this.detailConverter = detailConverter;
    }

    @Override
    public EvteRaDevice convertItem(Device resourceAttributes, ScheduleFeedingRelationships resourceRelationships, FullDocument fullDocument, ResourceType resourceType, String resourceId) throws Exception {
        return detailConverter.convertItem(resourceAttributes, resourceRelationships, fullDocument, resourceType, resourceId);
    }

}

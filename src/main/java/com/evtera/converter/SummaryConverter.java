/*
 * Resolves the feeding schedule of one device resource. It first builds the UI device through
 * SummaryItemConverter, which forwards to DetailConverter. It then converts the included schedules
 * with RemoteSummaryConverter until one has the same name as the device's schedule, and labels
 * that one with the device uuid. With no match it returns a new empty Schedule, and
 * FilteredSummaryListConverter then filters by name.
 */
package com.evtera.converter;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.b.b.response.FeedingSchedule;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;

public class SummaryConverter extends IncludedItemConverter<Device, ScheduleFeedingRelationships, FullDocument, Schedule> {

    private final SummaryItemConverter summaryItemConverter;
    private final RemoteSummaryConverter remoteSummaryConverter;

    public SummaryConverter(SummaryItemConverter summaryItemConverter, RemoteSummaryConverter remoteSummaryConverter) {

        this.summaryItemConverter = summaryItemConverter;
        this.remoteSummaryConverter = remoteSummaryConverter;
    }

    @Override
    protected Schedule convertItem(Device resourceAttributes, ScheduleFeedingRelationships resourceRelationships, FullDocument fullDocument, ResourceType resourceType, String resourceId) throws Exception {
        EvteRaDevice evteRaDevice = summaryItemConverter.convertItem(resourceAttributes, resourceRelationships, fullDocument, resourceType, resourceId);
        // Requires a document with at least one schedule and a schedule that DetailConverter has
        // already attached to the device.
        boolean isScheduleDefined = fullDocument != null && !fullDocument.getSchedules().isEmpty() && evteRaDevice.getFeedingSchedule() != null;
        if (isScheduleDefined) {
            String feedingScheduleName = evteRaDevice.getFeedingSchedule().getName();
            // Schedules are converted one at a time, and each conversion may block on the settings
            // load in RemoteSummaryConverter, so the cost grows with the number of schedules
            // before the match.
            for (Resource<FeedingSchedule, MealRelationships> mealData : fullDocument.getSchedules()) {
                Schedule mealItem = remoteSummaryConverter.convert(mealData);
                if (mealItem.getName() != null && mealItem.getName().equals(feedingScheduleName)) {
                    // The device uuid is stored as the label, which ties the returned schedule
                    // back to its device.
                    mealItem.setLabel(evteRaDevice.getUuid());
                    return mealItem;
                }
            }
        }
        return new Schedule();
    }
}

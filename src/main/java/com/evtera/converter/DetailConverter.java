/*
 * Turns one device resource, together with the full included document, into a UI device that
 * carries its cats and its resolved feeding schedule. convertItem is reached through the
 * IncludedItemConverter convert methods or directly from SummaryItemConverter. It checks the
 * required attributes and builds the device. It then maps every included cat with the injected
 * UserConverter and keeps only the cats whose device id equals this device's id. The schedule
 * relationship id is looked up among the document's schedules; a match is converted by
 * RemoteSummaryConverter to set sync state, schedule id and schedule. With no document or no
 * match, the device is marked synced.
 */
package com.evtera.converter;

import android.text.TextUtils;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.FullDocument;
import com.evtera.api.envelope.ScheduleFeedingEnvelope;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.b.b.response.FeedingSchedule;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.WaterFrequency;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Maps a network device resource with its included cats and feeding schedule to the UI device.
 */
public class DetailConverter extends IncludedItemConverter<Device, ScheduleFeedingRelationships, FullDocument, EvteRaDevice> {

    private final DeviceTypeMapper deviceTypeMapper;
    private final UserConverter includeConverter;
    private final RemoteSummaryConverter remoteSummaryConverter;

    public DetailConverter(DeviceTypeMapper deviceTypeMapper, UserConverter includeConverter, RemoteSummaryConverter remoteSummaryConverter) {
        this.deviceTypeMapper = deviceTypeMapper;
        this.includeConverter = includeConverter;
        this.remoteSummaryConverter = remoteSummaryConverter;
    }

    @Override
    protected EvteRaDevice convertItem(Device resourceAttributes, ScheduleFeedingRelationships resourceRelationships, FullDocument fullDocument, ResourceType resourceType, String resourceId) throws Exception {
        // Rejects the resource when uuid, mac or name is null or empty, so callers get an
        // IllegalArgumentException rather than a partly filled device.
        if (TextUtils.isEmpty(resourceAttributes.getUuid()) || TextUtils.isEmpty(resourceAttributes.getMac()) || TextUtils.isEmpty(resourceAttributes.getName()))
            throw new IllegalArgumentException();
        // The oxidizing frequency is used as an index into WaterFrequency.values(): 0 picks the
        // first constant, and a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException. The device type mapper throws for any type other than
        // the three it maps.
        EvteRaDevice evteRaDevice = new EvteRaDevice(resourceId, resourceAttributes.getUuid(), resourceAttributes.getMac(), deviceTypeMapper.toUiDeviceType(resourceAttributes.getType()), resourceAttributes.getName(), true, WaterFrequency.values()[resourceAttributes.getOxidizingFrequency()]);

        if (fullDocument != null) {
            // All included cats are converted before filtering, with the document's
            // resource-document form as their include, so one cat whose breed is missing aborts
            // the whole device with an exception.
            List<Cat> pets = includeConverter.convertList(fullDocument.getCats(), fullDocument.toDocument());
            //Filter
            Iterator<Cat> petIterator = pets.iterator();
            while (petIterator.hasNext()) {
                // A cat survives only when its device id equals the UI device's id; a null device
                // id removes every cat. Removing through the iterator avoids
                // ConcurrentModificationException.
                if (evteRaDevice.getId() != null && evteRaDevice.getId().equals(petIterator.next().getDeviceId())) {
                    continue;
                }
                petIterator.remove();
            }
            evteRaDevice.setCats(pets);
            // The schedule relationship is dereferenced whenever a document is present, so it must
            // be non-null on this path.
            Resource<FeedingSchedule, MealRelationships> match = findIncludedMatch(resourceRelationships.getScheduleFeeding(), fullDocument);
            if (match != null) {
                Schedule devicePlan = remoteSummaryConverter.convert(match);
                // The synced flag follows the schedule's enabled flag, and the schedule id takes
                // the converted schedule's name.
                evteRaDevice.setSynced(devicePlan.isEnabled());
                evteRaDevice.setScheduleId(devicePlan.getName());
                evteRaDevice.setFeedingSchedule(devicePlan);
                return evteRaDevice;
            }
        }
        // Reached when there is no document or when no included schedule has the referenced id.
        evteRaDevice.setSynced(true);
        return evteRaDevice;
    }

    /**
     * Linear search of the included schedules by id using Objects.equals, so two null ids count as
     * equal; it returns the first match, or null.
     */
    private Resource<FeedingSchedule, MealRelationships> findIncludedMatch(ScheduleFeedingEnvelope match, FullDocument fullDocument) {
        if (fullDocument == null) {
            return null;
        }
        List<Resource<FeedingSchedule, MealRelationships>> feedingSchedules = fullDocument.getSchedules();
        for (Resource<FeedingSchedule, MealRelationships> feedingSchedule : feedingSchedules) {
            if (Objects.equals(feedingSchedule.getId(), match.getData().getId())) {
                return feedingSchedule;
            }
        }
        return null;
    }
}

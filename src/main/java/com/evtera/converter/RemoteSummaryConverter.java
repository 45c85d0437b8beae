/*
 * Converts one feeding schedule resource into a Schedule. The Schedule holds the resource id, the
 * feeding days, one ScheduleTime per feeding time string, the synced flag, and the DeviceSettings
 * that the meal type relationship points to. That settings entry is found by loading the list from
 * SortedItemsLoader and blocking until it arrives, so conversion must not run where blocking is
 * not allowed. A failed lookup is logged and leaves the settings null; the conversion still
 * completes.
 */
package com.evtera.converter;

import com.evtera.b.b.common.ResourceRef;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.b.b.response.FeedingSchedule;
import com.evtera.search.SortedItemsLoader;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;
import com.evtera.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class RemoteSummaryConverter extends ItemConverter<FeedingSchedule, MealRelationships, Schedule>{

    private final SortedItemsLoader repository;

    /**
     * Logs under the network source and is tagged with this instance.
     */
    private final AppLogger logger = new AppLogger(AppLogger.LogSource.NETWORK, this);

    public RemoteSummaryConverter(SortedItemsLoader repository) {

        this.repository = repository;
    }

    @Override
    protected Schedule convertItem(FeedingSchedule resourceAttributes, MealRelationships resourceRelationships, ResourceType resourceType, String resourceId) {
        DeviceSettings mealType = null;
        // Any exception from the lookup, such as a missing meal type relationship or a failed
        // load, is logged, and the schedule is then built with null settings.
        try {
            mealType = findSummaryDetail(resourceRelationships);
        } catch (Exception e) {
            logger.error(e);
        }
        return new Schedule(resourceId, resourceAttributes.getFeedingDays(), toTagList(resourceAttributes), mealType, resourceAttributes.isSynced());
    }

    private DeviceSettings findSummaryDetail(MealRelationships resourceRelationships) {
        // A null relationship or reference throws NullPointerException here, and convertItem
        // catches it.
        final ResourceRef deviceType = resourceRelationships.getMealType().getData();
        String resourceId = deviceType.getId();
        DeviceSettings deviceSettings = null;
        // A null id skips the load and returns null.
        if (resourceId != null) {
            // Flattens the loaded list, keeps the matching settings and collects them blocking.
            List<DeviceSettings> items = repository
                    .loadSorted()
                    .flatMapObservable(io.reactivex.Observable::fromIterable)
                    .filter(summaryDetail -> matchesChecked(deviceType, summaryDetail))
                    .toList()
                    .blockingGet();
            // When several settings match, the first in the loader's order wins; no match gives
            // null.
            if (!items.isEmpty()) {
                deviceSettings = items.iterator().next();
            }
        }
        return deviceSettings;
    }

    private List<ScheduleTime> toTagList(FeedingSchedule source) {
        List<ScheduleTime> timeModels = new ArrayList<>();
        // Produces one ScheduleTime per string, in order. This runs outside the try block, so a
        // failure here reaches the caller.
        for (String time : source.getFeedingTimes()) {
            timeModels.add(new ScheduleTime(time));
        }
        return timeModels;
    }

    private boolean matches(ResourceRef deviceType, DeviceSettings summaryDetail) {
        // A settings entry matches when the reference id equals its name and the reference type
        // equals its mode. ShortItemConverter fills exactly these two from a resource's id and
        // type. A null id or type in the reference never matches.
        return deviceType.getId() != null && deviceType.getId().equals(summaryDetail.getName()) &&
                deviceType.getType() != null && deviceType.getType().equals(summaryDetail.getMode());
    }

    /**
     * The throws clause fits RxJava's Predicate.test, which the filter lambda implements.
     */
    private boolean matchesChecked(ResourceRef deviceType, DeviceSettings summaryDetail) throws Exception {
        return matches(deviceType, summaryDetail);
    }

}

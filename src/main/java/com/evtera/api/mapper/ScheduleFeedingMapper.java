/*
 * Turns a UI schedule into a SCHEDULE_FEEDINGS resource: its attributes are the formatted times
 * and the days, its id is the schedule name, and its relationship points to the schedule's meal
 * when the settings allow.
 */
package com.evtera.api.mapper;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.b.b.response.FeedingSchedule;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import java.util.List;

import io.reactivex.Observable;

public class ScheduleFeedingMapper extends ResourceMapper<Schedule, FeedingSchedule, MealRelationships> {

    @Override
    protected ResourceType getResourceType(Schedule schedule) {
        return ResourceType.SCHEDULE_FEEDINGS;
    }

    /**
     * blockingGet runs the chain on the calling thread because fromIterable emits synchronously;
     * the times keep their order, and no times give an empty list.
     */
    @Override
    protected FeedingSchedule getAttributes(Schedule schedule) {
        // format every schedule time into a list of strings
        List<String> times = Observable.fromIterable(schedule.getTimes())
                .map(ScheduleTime::format)
                .toList().blockingGet();

        return new FeedingSchedule(times, schedule.getDays());
    }

    @Override
    public String getId(Schedule schedule) {
        return schedule.getName();
    }

    @Override
    public MealRelationships getRelationships(Schedule schedule) {
        DeviceSettings settings = schedule.getSettings();

        // The mode is the ResourceType passed on, and MealRelationships fills a field only for
        // CUSTOM_MEALS or MEAL_TYPES.
        return settings == null
                || settings.getName() == null
                || settings.getMode() == null
                ? null
                : new MealRelationships(settings.getMode(), settings.getName());
    }
}

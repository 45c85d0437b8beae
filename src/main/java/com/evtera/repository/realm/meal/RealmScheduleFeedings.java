/*
 * Realm row for a device's feeding schedule: the days and times of day to feed, the meal type to
 * use, and whether the schedule is enabled. The days, times and meal type are themselves Realm
 * rows, held through two RealmLists and one link. Accessors move values one to one.
 */
package com.evtera.repository.realm.meal;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmScheduleFeedings extends RealmObject {
    private String id;
    /**
     * deviceGuid is the primary key, so Realm keeps at most one schedule row per value. getName,
     * setName and the constructor's name argument all read or write this field.
     */
    @PrimaryKey
    private String deviceGuid;
    private RealmList<RealmFeedingDay> feedingDays;
    private RealmList<RealmScheduleTime> scheduleTimes;
    private RealmMealType mealType;
    private boolean enabled;

    public RealmScheduleFeedings() {
    }

    /**
     * Stores the given lists and meal type directly, without copying them.
     */
    public RealmScheduleFeedings(String id, String name, RealmList<RealmFeedingDay> feedingDays, RealmList<RealmScheduleTime> scheduleTimes, RealmMealType mealType, boolean enabled) {
        this.id = id;
        this.deviceGuid = name;
        this.feedingDays = feedingDays;
        this.scheduleTimes = scheduleTimes;
        this.mealType = mealType;
        this.enabled = enabled;
    }

    public String getName() {
        return deviceGuid;
    }

    public void setFeedingDays(RealmList<RealmFeedingDay> feedingDays) {
        this.feedingDays = feedingDays;
    }

    public void setScheduleTimes(RealmList<RealmScheduleTime> scheduleTimes) {
        this.scheduleTimes = scheduleTimes;
    }

    public void setName(String name) {
        this.deviceGuid = name;
    }

    public RealmList<RealmFeedingDay> getFeedingDays() {
        return feedingDays;
    }

    public String getId() {
        return id;
    }

    public void setMealType(RealmMealType mealType) {
        this.mealType = mealType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public RealmList<RealmScheduleTime> getScheduleTimes() {
        return scheduleTimes;
    }

    public RealmMealType getMealType() {
        return mealType;
    }
}

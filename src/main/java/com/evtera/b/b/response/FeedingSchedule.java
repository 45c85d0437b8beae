/*
 * Gson model of a feeding schedule with feeding times, day numbers and a sync flag, used as the
 * attribute class of schedule resources in CatsBundleAdapter.
 */
package com.evtera.b.b.response;

import com.evtera.b.b.common.SyncStatus;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedingSchedule {

    @SerializedName("feeding_time")
    private List<String> feedingTimes;
    @SerializedName("feeding_days")
    private List<Integer> feedingDays;
    @SerializedName("synced")
    private SyncStatus synced;

    public FeedingSchedule() {
    }

    public FeedingSchedule(final List<String> feedingTimes, final List<Integer> feedingDays) {
        this.feedingTimes = feedingTimes;
        this.feedingDays = feedingDays;
        this.synced = SyncStatus.SYNCED;
    }

    /**
     * A missing list gives a fresh empty list, so adding to it does not change the schedule.
     */
    public List<String> getFeedingTimes() {
        return feedingTimes == null ? new ArrayList<>() : feedingTimes;
    }

    public List<Integer> getFeedingDays() {
        return feedingDays == null ? new ArrayList<>() : feedingDays;
    }

    /**
     * Null, as when the JSON has no "synced" key, counts as not synced.
     */
    public boolean isSynced() {
        return SyncStatus.SYNCED.equals(synced);
    }
}

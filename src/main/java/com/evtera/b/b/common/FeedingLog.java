/*
 * Gson model for one feeding record, with its time, duration and device uuid all sent as strings.
 */
package com.evtera.b.b.common;

import com.google.gson.annotations.SerializedName;

public class FeedingLog {

    @SerializedName("time")
    private String time;
    @SerializedName("duration")
    private String duration;
    @SerializedName("uuid")
    private String uuid;

    public FeedingLog() {
    }

    public FeedingLog(final long time, final int duration, final String deviceUuid) {
        // Time comes in as milliseconds and is stored as whole seconds: 1500999 becomes "1500".
        this.time = String.valueOf(time / 1000);
        this.duration = String.valueOf(duration);
        this.uuid = deviceUuid;
    }
}

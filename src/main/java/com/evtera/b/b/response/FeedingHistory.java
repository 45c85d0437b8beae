/*
 * Gson model of feeding statistics grouped into year, month, week and day periods. Each getter
 * returns an empty array when its key was missing, so callers can loop over the result without a
 * null check.
 */
package com.evtera.b.b.response;

import com.google.gson.annotations.SerializedName;

public class FeedingHistory {

    @SerializedName("year")
    private Period[] years;
    @SerializedName("month")
    private Period[] months;
    @SerializedName("week")
    private Period[] weeks;
    @SerializedName("day")
    private Period[] days;

    public Period[] getYears() {
        return years == null ? new Period[0] : years;
    }

    public Period[] getMonths() {
        return months == null ? new Period[0] : months;
    }

    public Period[] getWeeks() {
        return weeks == null ? new Period[0] : weeks;
    }

    public Period[] getDays() {
        return days == null ? new Period[0] : days;
    }

    public static class Period {

        @SerializedName("time")
        private long time;
        @SerializedName("count")
        private int count;
        @SerializedName("duration")
        private int duration;

        /**
         * The JSON time is in seconds and this returns milliseconds, so 1500 becomes 1500000; this
         * reverses the division FeedingLog does before sending.
         */
        public long getTime() {
            return time * 1000;
        }

        public int getCount() {
            return count;
        }

        public int getDuration() {
            return duration;
        }
    }
}

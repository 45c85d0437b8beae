package com.evtera.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * One meal time of a feeding schedule: hour (0-23) and minute, plus the number of feeder openings
 * (portion steps) dispensed at that time. The server keeps the time as "HH:mm" text; the openings
 * are worked out on the phone (FoodService) and are not part of equals and hashCode, so two entries
 * at the same time count as duplicates.
 */
public class ScheduleTime implements Parcelable {

    private static final String FORMAT = "%02d:%02d";

    private int hour;
    private int minute;
    private int openings;

    public ScheduleTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Parses the "HH:mm" text that format() writes. Seconds after a second colon are ignored.
     * Text that does not hold two numbers throws NumberFormatException or
     * ArrayIndexOutOfBoundsException.
     */
    public ScheduleTime(String time) {
        String[] parts = time.trim().split(":");
        this.hour = Integer.parseInt(parts[0].trim());
        this.minute = Integer.parseInt(parts[1].trim());
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getOpenings() {
        return openings;
    }

    public void setOpenings(int openings) {
        this.openings = openings;
    }

    /**
     * "HH:mm", e.g. 8:05 gives "08:05". The String constructor reads it back.
     */
    public String format() {
        return String.format(Locale.US, FORMAT, hour, minute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeInt(this.openings);
    }

    protected ScheduleTime(Parcel in) {
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.openings = in.readInt();
    }

    public static final Parcelable.Creator<ScheduleTime> CREATOR = new Parcelable.Creator<ScheduleTime>() {
        @Override
        public ScheduleTime createFromParcel(Parcel source) {
            return new ScheduleTime(source);
        }

        @Override
        public ScheduleTime[] newArray(int size) {
            return new ScheduleTime[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScheduleTime that = (ScheduleTime) o;

        return hour == that.hour && minute == that.minute;
    }

    @Override
    public int hashCode() {
        return 31 * hour + minute;
    }

    @Override
    public String toString() {
        return "ScheduleTime{" +
                "time=" + format() +
                ", openings=" + openings +
                '}';
    }
}

package com.evtera.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtera.logging.TimeFormats;

import java.util.ArrayList;
import java.util.List;

/**
 * A feeder's weekly feeding schedule. name is the server id of the schedule_feedings resource
 * (null or empty = not created on the server yet), label the uuid of the device it belongs to,
 * days the Calendar day-of-week values, times the meal times, settings the meal type, and enabled
 * the server's "synced" flag. openings holds the coming alarm times (seconds since the epoch, one
 * per day and time, days first) from TimeFormats.buildAlarmTimes; it is worked out by the
 * five-argument constructor and again only by computeOpenings, so setDays and setTimes leave it
 * as it is.
 */
public class Schedule implements Parcelable {

    private String name;
    private String label;
    private List<Integer> days = new ArrayList<>();
    private List<ScheduleTime> times = new ArrayList<>();
    private DeviceSettings settings;
    private boolean enabled;
    private List<Integer> openings = new ArrayList<>();

    /**
     * An empty schedule: no name, label or settings, no days, times or openings, not enabled.
     */
    public Schedule() {
    }

    public Schedule(String name, List<Integer> days, List<ScheduleTime> times, DeviceSettings settings, boolean enabled) {
        this.name = name;
        this.days = days;
        this.times = times;
        this.settings = settings;
        this.enabled = enabled;
        computeOpenings(days, times);
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public List<ScheduleTime> getTimes() {
        return times;
    }

    public void setTimes(List<ScheduleTime> times) {
        this.times = times;
    }

    public DeviceSettings getSettings() {
        return settings;
    }

    public void setDeviceSettings(DeviceSettings settings) {
        this.settings = settings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Alarm times in seconds since the epoch. Entry i belongs to times.get(i % times.size()).
     */
    public List<Integer> getOpenings() {
        return openings;
    }

    /**
     * Replaces the openings with the next alarm time of every day and time given; empty lists give
     * no openings.
     */
    public void computeOpenings(List<Integer> days, List<ScheduleTime> times) {
        this.openings = TimeFormats.buildAlarmTimes(days, times);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeList(this.days);
        dest.writeTypedList(this.times);
        dest.writeParcelable(this.settings, flags);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeList(this.openings);
    }

    protected Schedule(Parcel in) {
        this.name = in.readString();
        this.label = in.readString();
        this.days = new ArrayList<>();
        in.readList(this.days, Integer.class.getClassLoader());
        this.times = in.createTypedArrayList(ScheduleTime.CREATOR);
        this.settings = in.readParcelable(DeviceSettings.class.getClassLoader());
        this.enabled = in.readByte() != 0;
        this.openings = new ArrayList<>();
        in.readList(this.openings, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    /**
     * Openings are left out: they follow from days and times and the moment they were worked out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Schedule schedule = (Schedule) o;

        if (enabled != schedule.enabled) return false;
        if (name != null ? !name.equals(schedule.name) : schedule.name != null) return false;
        if (label != null ? !label.equals(schedule.label) : schedule.label != null) return false;
        if (days != null ? !days.equals(schedule.days) : schedule.days != null) return false;
        if (times != null ? !times.equals(schedule.times) : schedule.times != null) return false;
        return settings != null ? settings.equals(schedule.settings) : schedule.settings == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (days != null ? days.hashCode() : 0);
        result = 31 * result + (times != null ? times.hashCode() : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", days=" + days +
                ", times=" + times +
                ", settings=" + settings +
                ", enabled=" + enabled +
                ", openings=" + openings +
                '}';
    }
}

package com.evtera.bluetooth.model;

/**
 * One history record read from the device: when it happened, in epoch milliseconds, and its
 * value (the duration byte of the record).
 */
public class TimeTableSlot {

    private final long eventTime;
    private final int value;

    public TimeTableSlot(long eventTime, int value) {
        this.eventTime = eventTime;
        this.value = value;
    }

    public long getEventTime() {
        return eventTime;
    }

    /**
     * Same as getEventTime.
     */
    public long getTime() {
        return eventTime;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeTableSlot that = (TimeTableSlot) o;
        return eventTime == that.eventTime && value == that.value;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(eventTime) + value;
    }

    @Override
    public String toString() {
        return "TimeTableSlot{" +
                "eventTime=" + eventTime +
                ", value=" + value +
                '}';
    }
}

/*
 * Realm row holding one hour and minute pair for a feeding schedule's list of times; values are
 * stored as given, without range checks.
 */
package com.evtera.repository.realm.meal;

import io.realm.RealmObject;

public class RealmScheduleTime extends RealmObject {
    private int hour;
    private int minute;

    public RealmScheduleTime() {
    }

    public RealmScheduleTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}

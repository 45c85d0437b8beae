/*
 * Realm row wrapping one int day, so a schedule can keep its feeding days in a RealmList.
 */
package com.evtera.repository.realm.meal;

import io.realm.RealmObject;

public class RealmFeedingDay extends RealmObject {
    private int day;

    public RealmFeedingDay() {
    }

    public RealmFeedingDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }
}

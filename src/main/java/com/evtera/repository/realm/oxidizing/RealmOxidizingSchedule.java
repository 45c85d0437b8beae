/*
 * Realm row holding an id and an int frequency, with no accessors.
 */
package com.evtera.repository.realm.oxidizing;

import io.realm.RealmObject;

public class RealmOxidizingSchedule extends RealmObject {
    private String id;
    private int frequency;

    public RealmOxidizingSchedule() {
    }
}

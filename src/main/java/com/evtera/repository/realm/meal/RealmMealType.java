/*
 * Realm row for a meal type's name, title, subtitle and description, with the ResourceType enum
 * stored as its ordinal. setMealType and getMealType convert between the enum and that int.
 */
package com.evtera.repository.realm.meal;

import com.evtera.b.b.common.ResourceType;

import io.realm.RealmObject;

public class RealmMealType extends RealmObject {
    private String name;
    private String title;
    private String subtitle;
    private String description;
    /**
     * Starts at 0, so a row never passed to setMealType reads back as the first ResourceType
     * constant, not null.
     */
    private int typeOrdinal;

    public RealmMealType() {
    }

    public String getName() {
        return name;
    }

    public void setMealType(ResourceType mealType) {
        // -1 marks a missing meal type
        this.typeOrdinal = mealType != null ? mealType.ordinal() : -1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Any ordinal outside the enum's range, such as -1, yields null instead of throwing.
     */
    public ResourceType getMealType() {
        return typeOrdinal >= 0 && typeOrdinal < ResourceType.values().length ? ResourceType.values()[typeOrdinal] : null;
    }
}

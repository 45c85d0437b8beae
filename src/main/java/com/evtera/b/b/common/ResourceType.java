/*
 * Resource kinds, each holding its wire string twice. Gson uses the @SerializedName value, while
 * getName returns the constructor value that ResourceAdapter compares against each element's
 * "type" field.
 */
package com.evtera.b.b.common;

import com.google.gson.annotations.SerializedName;

public enum ResourceType {
    @SerializedName("token")
    TOKEN("token"),

    @SerializedName("cats")
    CATS("cats"),
    @SerializedName("breeds")
    BREEDS("breeds"),
    @SerializedName("users")
    USERS("users"),
    @SerializedName("meal_types")
    MEAL_TYPES("meal_types"),
    @SerializedName("schedule_feedings")
    SCHEDULE_FEEDINGS("schedule_feedings"),
    @SerializedName("mobile_devices")
    MOBILE_DEVICES("mobile_devices"),
    @SerializedName("custom_meals")
    CUSTOM_MEALS("custom_meals"),
    @SerializedName("devices")
    DEVICES("devices");

    private final String name;

    ResourceType(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

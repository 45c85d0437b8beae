package com.evtera.network.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Attributes of a meal_types or custom_meals resource. The getter names follow the DeviceSettings
 * fields they are copied into (ShortItemConverter): the serial number is the meal's title, the
 * firmware version its description, the model its image URL. A custom meal is written with only a
 * name (NameBody), so the description and picture of a custom meal may be null.
 */
public class Meal {

    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("picture")
    private String picture;

    /**
     * The meal's title.
     */
    public String getSerialNumber() {
        return name;
    }

    /**
     * The meal's description.
     */
    public String getFirmwareVersion() {
        return description;
    }

    /**
     * The URL of the meal's image.
     */
    public String getModel() {
        return picture;
    }

    @Override
    public String toString() {
        return "Meal{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}

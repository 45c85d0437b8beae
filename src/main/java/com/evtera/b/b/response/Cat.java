/*
 * Gson model of a cat's attributes, used as the attribute class of cat resources in
 * CatsBundleAdapter. Gson can fill it through the empty constructor, or code can build it with all
 * six values.
 */
package com.evtera.b.b.response;

import com.evtera.b.b.common.Gender;
import com.google.gson.annotations.SerializedName;

public class Cat {

    @SerializedName("name")
    private String name;
    @SerializedName("birth")
    private int birth;
    @SerializedName("gender")
    private Gender gender;
    @SerializedName("weight")
    private int weight;
    @SerializedName("picture")
    private String picture;
    @SerializedName("daily_portion")
    private double dailyPortion;

    /**
     * Gson uses this empty constructor, so fields missing from the JSON keep the Java defaults of
     * 0, 0.0 or null.
     */
    public Cat() {
    }

    public Cat(final String name, final int birth, final Gender gender, final int weight, final String picture, final double dailyPortion) {
        this.name = name;
        this.birth = birth;
        this.gender = gender;
        this.weight = weight;
        this.picture = picture;
        this.dailyPortion = dailyPortion;
    }

    public String getName() {
        return name;
    }

    public int getBirth() {
        return birth;
    }

    public Gender getGender() {
        return gender;
    }

    public int getWeight() {
        return weight;
    }

    public String getPicture() {
        return picture;
    }

    public double getDailyPortion() {
        return dailyPortion;
    }
}

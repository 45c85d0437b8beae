/*
 * Gson model of a user profile, read from responses and changed through setters before being sent
 * back. Password and timezone have setters but no getters, so callers can set them but never read
 * them back from the object, while email and picture can be both read and set.
 */
package com.evtera.b.b.response;

import com.evtera.b.b.common.Gender;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("picture")
    private String picture;
    /**
     * Age is a plain int, so a missing JSON value reads as 0, while a missing gender reads as
     * null.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("gender")
    private Gender gender;
    @SerializedName("password")
    private String password;
    @SerializedName("timezone")
    private String timezone;

    public String getName() {
        return name;
    }

    public void setAge(final int age) {
        this.age = age;
    }

    public void setGender(final Gender gender) {
        this.gender = gender;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(final String picture) {
        this.picture = picture;
    }

    public int getAge() {
        return age;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public Gender getGender() {
        return gender;
    }

    public void setTimezone(final String timezone) {
        this.timezone = timezone;
    }
}

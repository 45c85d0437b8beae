/*
 * Realm row that stores one cat's profile for a device: picture URL, name, breed name and breed
 * id, age, weight, gender, daily portion and the owning device's id. It mirrors the fields of the
 * UI Cat class, but keeps gender as a String instead of an enum and refers to the device only by
 * its id string. RealmDevice keeps these rows in its cats RealmList. Every accessor reads or
 * writes one field directly, with no checks.
 */
package com.evtera.repository.realm.device;

import io.realm.RealmObject;

public class RealmCatOfDevice extends RealmObject {
    private String id;
    private String pictureUrl;
    private String name;
    private String breedName;
    private int age;
    private int weight;
    private String breedId;
    private String gender;
    private double dailyPortion;
    private String deviceId;

    public RealmCatOfDevice() {
    }

    public String getId() {
        return id;
    }

    public void setDailyPortion(double dailyPortion) {
        this.dailyPortion = dailyPortion;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public int getAge() {
        return age;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    public int getWeight() {
        return weight;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBreedId() {
        return breedId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGender() {
        return gender;
    }

    public double getDailyPortion() {
        return dailyPortion;
    }

    public String getDeviceId() {
        return deviceId;
    }
}

/*
 * Models one cat in the UI layer: profile fields, daily portion, the owning device's id and an
 * optional link to the EvteRaDevice object itself. It moves between Android components as a
 * Parcel, so writeToParcel and the Parcel constructor must handle the fields in the same order.
 * The setters never leave name or breedName null, which lets equals, hashCode and toString use
 * them without checks. EvteRaDevice keeps cats in a HashSet, so the fields that equals and
 * hashCode use must not change while a cat sits in that set.
 */
package com.evtera.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtera.R;

public class Cat implements Parcelable, Cloneable {

    private String id;
    private String pictureUrl;
    private String name = "";
    private Gender gender;
    private int age;
    private int weight;
    private String breedName = "";
    private String breedId;
    private double dailyPortion;
    private String deviceId;

    /**
     * Object link to the owning device, separate from the deviceId string. It is parcelled, but
     * copyFrom does not copy it and hashCode does not use it.
     */
    private EvteRaDevice device;

    public Cat() {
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

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /**
     * Copies every field except device, so the target keeps its own device link. The source must
     * be non-null.
     */
    public void copyFrom(Cat cat) {
        this.id = cat.id;
        this.pictureUrl = cat.pictureUrl;
        this.name = cat.name;
        this.gender = cat.gender;
        this.age = cat.age;
        this.weight = cat.weight;
        this.breedName = cat.breedName;
        this.breedId = cat.breedId;
        this.dailyPortion = cat.dailyPortion;
        this.deviceId = cat.deviceId;
    }

    public void setDevice(EvteRaDevice device) {
        this.device = device;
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

    /**
     * Turns null into an empty string so name stays non-null; equals calls name.equals directly
     * and would throw on null.
     */
    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName == null ? "" : breedName;
    }

    public Gender getGender() {
        return gender;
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

    public String getBreedName() {
        return breedName;
    }

    public String getBreedId() {
        return breedId;
    }

    public double getDailyPortion() {
        return dailyPortion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public EvteRaDevice getDevice() {
        return device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.name);
        // A null gender is written as -1, which the Parcel constructor turns back into null.
        // Otherwise the ordinal is written, e.g. 1 for FEMALE.
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
        dest.writeInt(this.age);
        dest.writeInt(this.weight);
        dest.writeString(this.breedName);
        dest.writeString(this.breedId);
        dest.writeDouble(this.dailyPortion);
        dest.writeString(this.deviceId);
        dest.writeParcelable(this.device, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the gender int, age, weight,
     * two strings, a double, deviceId, then the device.
     */
    protected Cat(Parcel in) {
        this.id = in.readString();
        this.pictureUrl = in.readString();
        this.name = in.readString();
        int tmpGender = in.readInt();
        // Indexes Gender.values() directly, so any value other than -1, 0 or 1 would throw
        // ArrayIndexOutOfBoundsException.
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        this.age = in.readInt();
        this.weight = in.readInt();
        this.breedName = in.readString();
        this.breedId = in.readString();
        this.dailyPortion = in.readDouble();
        this.deviceId = in.readString();
        // The device is rebuilt through EvteRaDevice.CREATOR as a new object, not the instance the
        // sender held.
        this.device = in.readParcelable(EvteRaDevice.class.getClassLoader());
    }

    public static final Parcelable.Creator<Cat> CREATOR = new Parcelable.Creator<Cat>() {
        @Override
        public Cat createFromParcel(Parcel source) {
            return new Cat(source);
        }

        @Override
        public Cat[] newArray(int size) {
            return new Cat[size];
        }
    };

    /**
     * Ignores device, so cats inside a EvteRaDevice set compare only by their own fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cat cat = (Cat) o;

        if (age != cat.age) return false;
        if (weight != cat.weight) return false;
        // Compared with !=, so 0.0 and -0.0 count as equal portions.
        if (dailyPortion != cat.dailyPortion) return false;
        if (id != null ? !id.equals(cat.id) : cat.id != null) return false;
        if (pictureUrl != null ? !pictureUrl.equals(cat.pictureUrl) : cat.pictureUrl != null)
            return false;
        if (!name.equals(cat.name)) return false;
        if (gender != cat.gender) return false;
        if (!breedName.equals(cat.breedName)) return false;
        if (breedId != null ? !breedId.equals(cat.breedId) : cat.breedId != null) return false;
        return deviceId != null ? deviceId.equals(cat.deviceId) : cat.deviceId == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (pictureUrl != null ? pictureUrl.hashCode() : 0);
        result = 31 * result + name.hashCode();
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + age;
        result = 31 * result + weight;
        result = 31 * result + breedName.hashCode();
        result = 31 * result + (breedId != null ? breedId.hashCode() : 0);
        // Truncates the portion to int, so 2.2 and 2.7 both add 2. Equal portions still give equal
        // hashes; the truncation only adds collisions.
        result = 31 * result + (int) dailyPortion;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        return result;
    }

    /**
     * Leaves out device, so printing a EvteRaDevice, which prints its cats, does not loop back
     * into the device.
     */
    @Override
    public String toString() {
        return "Cat{" +
                "id='" + id + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", name='" + name + '\'' +
                ", breedName='" + breedName + '\'' +
                ", breedId='" + breedId + '\'' +
                ", dailyPortion='" + dailyPortion + '\'' +
                ", gender='" + gender + '\'' +
                ", age='" + age + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }

    /**
     * Gender is parcelled by ordinal, so reordering MALE and FEMALE changes how existing parcels
     * map back. Each constant carries the string resource for its label.
     */
    public enum Gender {
        MALE(R.string.male_cat),
        FEMALE(R.string.female_cat);

        private final int labelResId;

        Gender(int labelResId) {
            this.labelResId = labelResId;
        }

        public int getLabelResId() {
            return labelResId;
        }
    }
}

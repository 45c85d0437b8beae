package com.evtera.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtera.R;

/**
 * The signed-in user's profile, parcelable. The field names are shifted against what they hold,
 * and every mapper uses the same shift: name is the user id ("0" or null = none yet), species the
 * display name, breed the e-mail, birthDate the picture URL or a local picture path, notes the
 * password, weight the number of the user's cats.
 */
public class PetProfile implements Parcelable {

    private String name;
    private String species;
    private String breed;
    private int age;
    private int weight;
    private String birthDate;
    private String notes;
    private Gender gender;

    public PetProfile() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public String getBreed() {
        return breed;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /**
     * The phone's current time in seconds since the epoch, as decimal text. The device clock is
     * set from it (ClockSetter, TimeSync).
     */
    public String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Copies every field of the other profile into this one.
     */
    public void copyFrom(PetProfile profile) {
        this.name = profile.name;
        this.species = profile.species;
        this.breed = profile.breed;
        this.age = profile.age;
        this.weight = profile.weight;
        this.birthDate = profile.birthDate;
        this.notes = profile.notes;
        this.gender = profile.gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. A null gender is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.species);
        dest.writeString(this.breed);
        dest.writeInt(this.age);
        dest.writeInt(this.weight);
        dest.writeString(this.birthDate);
        dest.writeString(this.notes);
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
    }

    protected PetProfile(Parcel in) {
        this.name = in.readString();
        this.species = in.readString();
        this.breed = in.readString();
        this.age = in.readInt();
        this.weight = in.readInt();
        this.birthDate = in.readString();
        this.notes = in.readString();
        int tmpGender = in.readInt();
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
    }

    public static final Parcelable.Creator<PetProfile> CREATOR = new Parcelable.Creator<PetProfile>() {
        @Override
        public PetProfile createFromParcel(Parcel source) {
            return new PetProfile(source);
        }

        @Override
        public PetProfile[] newArray(int size) {
            return new PetProfile[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PetProfile that = (PetProfile) o;

        if (age != that.age) return false;
        if (weight != that.weight) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (species != null ? !species.equals(that.species) : that.species != null) return false;
        if (breed != null ? !breed.equals(that.breed) : that.breed != null) return false;
        if (birthDate != null ? !birthDate.equals(that.birthDate) : that.birthDate != null)
            return false;
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        return gender == that.gender;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (species != null ? species.hashCode() : 0);
        result = 31 * result + (breed != null ? breed.hashCode() : 0);
        result = 31 * result + age;
        result = 31 * result + weight;
        result = 31 * result + (birthDate != null ? birthDate.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        return result;
    }

    /**
     * Leaves out the password (notes).
     */
    @Override
    public String toString() {
        return "PetProfile{" +
                "name='" + name + '\'' +
                ", species='" + species + '\'' +
                ", breed='" + breed + '\'' +
                ", age=" + age +
                ", weight=" + weight +
                ", birthDate='" + birthDate + '\'' +
                ", gender=" + gender +
                '}';
    }

    /**
     * The order is the order of R.array.genders (sign-up picks values()[position]), and the ordinal
     * is what gets parcelled; the name is what UserStore stores.
     */
    public enum Gender {
        MALE(R.string.gender_male),
        FEMALE(R.string.gender_female),
        CUSTOM(R.string.gender_custom),
        NOT_TO_SAY(R.string.gender_not_to_say);

        private final int labelRes;

        Gender(int labelRes) {
            this.labelRes = labelRes;
        }

        public int getLabelRes() {
            return labelRes;
        }
    }
}

/*
 * Holds five values of a meal type, compares and hashes them by all five, and carries them between
 * screens as a Parcel. Writing and reading the Parcel follow one field order: four strings, then
 * the mode as an ordinal int.
 */
package com.evtera.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtera.b.b.common.ResourceType;

/**
 * A meal type (standard or custom) as the screens show it. The field names are shifted against
 * what they hold, the same way in every mapper and in RealmMealType: name is the server resource
 * id, serial the title, firmware the description, model the image URL, and mode the resource type
 * (MEAL_TYPES or CUSTOM_MEALS). All fields start null.
 */
public class DeviceSettings implements Parcelable {

    private String name;
    private String serial;
    private String firmware;
    private String model;
    private ResourceType mode;

    public DeviceSettings() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public ResourceType getMode() {
        return mode;
    }

    public void setMode(ResourceType mode) {
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null mode is written as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.serial);
        dest.writeString(this.firmware);
        dest.writeString(this.model);
        // The -1 sentinel works because an ordinal is never negative; the constructor maps it back
        // to null. A constant with ordinal 1 is written as 1 and read back as values()[1], so the
        // ResourceType constant order must match on both sides.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    }

    /**
     * Reads in exactly the writeToParcel order; since all four are strings, swapping two reads
     * would put a value into the wrong field without any error.
     */
    protected DeviceSettings(Parcel in) {
        this.name = in.readString();
        this.serial = in.readString();
        this.firmware = in.readString();
        this.model = in.readString();
        int tmpMode = in.readInt();
        // A value other than -1 that is out of range for values() throws
        // ArrayIndexOutOfBoundsException.
        this.mode = tmpMode == -1 ? null : ResourceType.values()[tmpMode];
    }

    public static final Parcelable.Creator<DeviceSettings> CREATOR = new Parcelable.Creator<DeviceSettings>() {
        @Override
        public DeviceSettings createFromParcel(Parcel source) {
            return new DeviceSettings(source);
        }

        @Override
        public DeviceSettings[] newArray(int size) {
            return new DeviceSettings[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // DeviceSettings, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        DeviceSettings that = (DeviceSettings) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (serial != null ? !serial.equals(that.serial) : that.serial != null) return false;
        if (firmware != null ? !firmware.equals(that.firmware) : that.firmware != null)
            return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        // Enum constants are singletons, so == compares mode, and two null modes are equal.
        return mode == that.mode;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, matching equals, which treats two nulls as equal; an all-null
        // instance hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (serial != null ? serial.hashCode() : 0);
        result = 31 * result + (firmware != null ? firmware.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceSettings{" +
                "name='" + name + '\'' +
                ", serial='" + serial + '\'' +
                ", firmware='" + firmware + '\'' +
                ", model='" + model + '\'' +
                ", mode=" + mode +
                '}';
    }
}

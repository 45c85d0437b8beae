/*
 * Models a paired device in the UI layer: a fixed id, uuid and DeviceType, plus a mutable MAC
 * address, name, voltage, battery-notification and sync flags, oxidizing frequency, schedule id,
 * feeding schedule and a HashSet of Cat objects. It is built either from known values or from a
 * scanned BluetoothDevice, whose name selects the type. It moves between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: id, uuid, MAC,
 * type, name, voltage, battery flag, frequency, cats, schedule id, synced, feeding schedule.
 */
package com.evtera.ui.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.evtera.R;
import com.evtera.ble.BleConstants;
import com.evtera.logging.ScaleMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class EvteRaDevice implements Parcelable {

    /**
     * id, uuid and deviceType are final and set only by the constructors. hashCode reads only
     * these three fields, so a device's hash never changes after creation.
     */
    private final String id;
    private final String uuid;
    private final DeviceType deviceType;
    private boolean batteryNotifyEnabled;
    private String macAddress;
    private String name;
    /**
     * Starts as an empty HashSet, so devices built with the value constructors have a non-null cat
     * set.
     */
    private Set<Cat> cats = new HashSet<>();
    private String scheduleId;
    private float voltage;
    /**
     * May be null. getOxidizingFrequency reports null as WaterFrequency.NONE, while the Parcel
     * keeps it as null by writing -1.
     */
    private WaterFrequency oxidizingFrequency;
    private boolean synced;
    private Schedule feedingSchedule;

    protected EvteRaDevice(Parcel in) {
        this.id = in.readString();
        this.uuid = in.readString();
        this.macAddress = in.readString();
        int tmpDeviceType = in.readInt();
        // Rejects -1 with IllegalArgumentException, so a parcel never yields a device without a
        // type.
        if (tmpDeviceType == -1) {
            throw new IllegalArgumentException("deviceType is null");
        }
        this.deviceType = DeviceType.values()[tmpDeviceType];
        this.name = in.readString();
        this.voltage = in.readFloat();
        this.batteryNotifyEnabled = in.readByte() != 0;
        int tmpOxidizingFrequency = in.readInt();
        this.oxidizingFrequency = tmpOxidizingFrequency == -1 ? null : WaterFrequency.values()[tmpOxidizingFrequency];

        // Cats are read back as a list and copied into a new HashSet, so any cats equal under
        // Cat.equals collapse into one.
        List<Cat> catsList = new ArrayList<>();
        in.readList(catsList, Cat.class.getClassLoader());
        this.cats = new HashSet<>(catsList);

        this.scheduleId = in.readString();
        this.synced = in.readByte() != 0;
        this.feedingSchedule = in.readParcelable(Schedule.class.getClassLoader());
    }

    /**
     * Looks up the lower-cased advertised name in BleConstants.deviceTypes and uses the result as
     * an index into DeviceType.values(); a null name is looked up as the empty string. The name
     * must therefore be a key of that map whose value is a valid ordinal. id starts null and
     * battery notifications start enabled.
     */
    public EvteRaDevice(String uuid, BluetoothDevice bleDevice) {
        this(null, uuid, bleDevice.getAddress(),
                DeviceType.values()[BleConstants.deviceTypes.get(
                        (bleDevice.getName() == null ? "" : bleDevice.getName()).toLowerCase())],
                bleDevice.getName(),
                true);
    }

    /**
     * Leaves voltage at 0, synced false and cats empty, and leaves oxidizingFrequency, scheduleId
     * and feedingSchedule null.
     */
    public EvteRaDevice(String id, String uuid, String macAddress, DeviceType deviceType, String name, boolean batteryNotifyEnabled) {
        this.id = id;
        this.uuid = uuid;
        this.macAddress = macAddress;
        this.deviceType = deviceType;
        this.name = name;
        this.batteryNotifyEnabled = batteryNotifyEnabled;
    }

    public EvteRaDevice(String id, String uuid, String macAddress, DeviceType deviceType, String name, boolean batteryNotifyEnabled, WaterFrequency oxidizingFrequency) {
        this(id, uuid, macAddress, deviceType, name, batteryNotifyEnabled);
        this.oxidizingFrequency = oxidizingFrequency;
    }

    public String getUuid() {
        return uuid;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public void setOxidizingFrequency(WaterFrequency oxidizingFrequency) {
        this.oxidizingFrequency = oxidizingFrequency;
    }

    public void setFeedingSchedule(Schedule feedingSchedule) {
        this.feedingSchedule = feedingSchedule;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Copies the list into a new HashSet, so duplicate cats collapse and later changes to the list
     * do not reach the device.
     */
    public void setCats(List<Cat> cats) {
        setCats(new HashSet<>(cats));
    }

    /**
     * Keeps the caller's set itself, so later changes to it show through getCats and equals.
     */
    public void setCats(Set<Cat> cats) {
        this.cats = cats;
    }

    public void setBatteryNotifyEnabled(boolean batteryNotifyEnabled) {
        this.batteryNotifyEnabled = batteryNotifyEnabled;
    }

    /**
     * Hands the stored voltage to scaleMapper.isAtMostMax for the check; scaleMapper must be
     * non-null.
     */
    public boolean isVoltageSupported(ScaleMapper scaleMapper) {
        return scaleMapper.isAtMostMax(voltage);
    }

    /**
     * Upper-cases the stored MAC, so a4:c1:0f becomes A4:C1:0F. macAddress must be non-null here.
     */
    public String getNormalizedMacAddress() {
        return macAddress.toUpperCase();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public float getVoltage() {
        return voltage;
    }

    public boolean isBatteryNotifyEnabled() {
        return batteryNotifyEnabled;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public Set<Cat> getCats() {
        return cats;
    }

    /**
     * Never returns null: an unset frequency reads as WaterFrequency.NONE.
     */
    public WaterFrequency getOxidizingFrequency() {
        return oxidizingFrequency == null ? WaterFrequency.NONE : oxidizingFrequency;
    }

    public boolean isSynced() {
        return synced;
    }

    /**
     * Same as getDeviceType, under the name ScheduleUpdater calls.
     */
    public DeviceType getType() {
        return deviceType;
    }

    /**
     * Same as getScheduleId, under the name ScheduleUpdater calls.
     */
    public String getFeedingScheduleId() {
        return scheduleId;
    }

    /**
     * Same as isSynced, under the name ScheduleUpdater calls.
     */
    public boolean isScheduleSynced() {
        return synced;
    }

    public Schedule getFeedingSchedule() {
        return feedingSchedule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uuid);
        dest.writeString(this.macAddress);
        // deviceType must be non-null here, since its ordinal is written unconditionally.
        dest.writeInt(this.deviceType.ordinal());
        dest.writeString(this.name);
        dest.writeFloat(this.voltage);
        dest.writeByte(this.batteryNotifyEnabled ? (byte) 1 : (byte) 0);
        // -1 stands for a null frequency, matching the check in the Parcel constructor.
        dest.writeInt(this.oxidizingFrequency == null ? -1 : this.oxidizingFrequency.ordinal());

        // The set is copied into a list for writeList, so cat order in the parcel follows the
        // HashSet's iteration order.
        List<Cat> catsList = new ArrayList<>(this.cats);
        dest.writeList(catsList);

        dest.writeString(this.scheduleId);
        dest.writeByte(this.synced ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.feedingSchedule, flags);
    }

    public static final Parcelable.Creator<EvteRaDevice> CREATOR = new Parcelable.Creator<EvteRaDevice>() {
        @Override
        public EvteRaDevice createFromParcel(Parcel source) {
            return new EvteRaDevice(source);
        }

        @Override
        public EvteRaDevice[] newArray(int size) {
            return new EvteRaDevice[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EvteRaDevice that = (EvteRaDevice) o;

        // Compares id, voltage, battery flag, scheduleId, uuid, MAC, type, name and cats. Devices
        // that differ only in oxidizingFrequency, synced or feedingSchedule are equal.
        if (!Objects.equals(id, that.id)) return false;
        // Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different voltages.
        if (Float.compare(that.voltage, voltage) != 0) return false;
        if (batteryNotifyEnabled != that.batteryNotifyEnabled) return false;
        if (!Objects.equals(scheduleId, that.scheduleId)) return false;
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) return false;
        if (macAddress != null ? !macAddress.equals(that.macAddress) : that.macAddress != null)
            return false;
        if (deviceType != that.deviceType) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // Set equality relies on Cat.equals, so cats match by value regardless of order.
        return cats.equals(that.cats);
    }

    @Override
    public int hashCode() {
        // Equals compares all three of these fields, so equal devices hash alike; mutable fields
        // such as name or cats never shift the hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + deviceType.hashCode(); // Hash by device type
        return result;
    }

    @Override
    public String toString() {
        return "EvteRaDevice{" +
                "id='" + id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", deviceType=" + deviceType +
                ", name='" + name + '\'' +
                ", voltage=" + voltage +
                ", batteryNotifyEnabled=" + batteryNotifyEnabled +
                ", oxidizingFrequency=" + oxidizingFrequency +
                ", catsSet=" + cats +
                ", scheduleId='" + scheduleId + '\'' +
                ", synced=" + synced +
                ", feedingSchedule=" + feedingSchedule +
                '}';
    }

    /**
     * RealmDevice and the Parcel both store a DeviceType as its ordinal, so NONE, FEEDER,
     * WATER_DEVICE and ROD must keep their order. Each constant carries string and drawable
     * resource ids for the device's name, list title, add button, wizard title, and colour and
     * grey icons.
     */
    public enum DeviceType {
        /**
         * NONE carries 0 in every slot instead of a resource id.
         */
        NONE(0, 0, 0, 0, 0, 0),
        FEEDER(R.string.feeder, R.string.feeder_list_title, R.string.btn_add_new_feeder, R.string.feeder_wizard_title,
                R.drawable.connect_cat_feeder_icon, R.drawable.connect_cat_feeder_icon_grey),
        WATER_DEVICE(R.string.water_device, R.string.water_device_list_title, R.string.btn_add_new_water_device,
                R.string.water_device_wizard_title, R.drawable.connect_water_device_icon, R.drawable.connect_water_device_icon_grey),
        ROD(R.string.rod, R.string.rod_list_title, R.string.btn_add_new_rod, R.string.rod_wizard_title,
                R.drawable.connect_play_game_icon, R.drawable.connect_play_game_grey);
        private final int nameResId;
        private final int listTitleResId;
        private final int addButtonResId;
        private final int wizardTitleResId;
        private final int iconResId;
        private final int greyIconResId;

        DeviceType(int nameResId, int listTitleResId, int addButtonResId, int wizardTitleResId,
                   int iconResId, int greyIconResId) {
            this.nameResId = nameResId;
            this.listTitleResId = listTitleResId;
            this.addButtonResId = addButtonResId;
            this.wizardTitleResId = wizardTitleResId;
            this.iconResId = iconResId;
            this.greyIconResId = greyIconResId;
        }

        public int getNameResId() {
            return nameResId;
        }

        public int getListTitleResId() {
            return listTitleResId;
        }

        public int getAddButtonResId() {
            return addButtonResId;
        }

        public int getWizardTitleResId() {
            return wizardTitleResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getGreyIconResId() {
            return greyIconResId;
        }
    }
}

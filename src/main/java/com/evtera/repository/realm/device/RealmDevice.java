/*
 * Realm row for a paired device, keyed by uuid, holding its MAC address, name, voltage,
 * battery-notification and sync flags, cat rows, schedule id and oxidizing frequency. Accessors
 * read and write the fields one to one. The exception is getDeviceType, which turns the stored int
 * back into the enum. Its equals and hashCode look at only a few identifying fields, so two rows
 * with different uuids or cats can still be equal.
 */
package com.evtera.repository.realm.device;

import com.evtera.ui.model.EvteRaDevice;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * Realm row for a paired device. deviceType is stored as the ordinal of EvteRaDevice.DeviceType,
 * and the device's cats are held in a RealmList.
 */
public class RealmDevice extends RealmObject {
    private String id;
    /**
     * Realm treats uuid as the primary key, so each stored row needs a distinct uuid; id is a
     * separate plain field with no such rule.
     */
    @PrimaryKey
    private String uuid;
    private String macAddress;
    private int deviceType;
    private String name;
    private float voltage;
    private boolean batteryNotifyEnabled;
    private boolean synced;
    private RealmList<RealmCatOfDevice> cats;
    private String scheduleId;
    /**
     * Kept as a plain int here, while the UI device model holds a WaterFrequency.
     */
    private int oxidizingFrequency;

    public RealmDevice() {
    }

    /**
     * Stores the given RealmList itself rather than a copy, along with every other value exactly
     * as passed.
     */
    public RealmDevice(String id, String uuid, String macAddress, int deviceType, String name, float voltage, boolean batteryNotifyEnabled, boolean synced, RealmList<RealmCatOfDevice> cats, String scheduleId, int oxidizingFrequency) {
        this.id = id;
        this.uuid = uuid;
        this.macAddress = macAddress;
        this.deviceType = deviceType;
        this.name = name;
        this.voltage = voltage;
        this.batteryNotifyEnabled = batteryNotifyEnabled;
        this.synced = synced;
        this.cats = cats;
        this.scheduleId = scheduleId;
        this.oxidizingFrequency = oxidizingFrequency;
    }

    public String getId() {
        return id;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setCats(RealmList<RealmCatOfDevice> cats) {
        this.cats = cats;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBatteryNotifyEnabled(boolean batteryNotifyEnabled) {
        this.batteryNotifyEnabled = batteryNotifyEnabled;
    }

    public String getName() {
        return name;
    }

    public void setOxidizingFrequency(int oxidizingFrequency) {
        this.oxidizingFrequency = oxidizingFrequency;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Indexes DeviceType.values() with the stored ordinal: 1 gives FEEDER, 3 gives ROD, and a
     * value outside 0..3 throws ArrayIndexOutOfBoundsException. Reordering the enum constants
     * would change what rows already saved read back as.
     */
    public EvteRaDevice.DeviceType getDeviceType() {
        return EvteRaDevice.DeviceType.values()[deviceType];
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getUuid() {
        return uuid;
    }

    public float getVoltage() {
        return voltage;
    }

    public boolean isBatteryNotifyEnabled() {
        return batteryNotifyEnabled;
    }

    /**
     * Returns the same RealmList the object holds, typed as List, not a copy.
     */
    public List<RealmCatOfDevice> getCats() {
        return cats;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public int getOxidizingFrequency() {
        return oxidizingFrequency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmDevice device = (RealmDevice) o;

        // Compares deviceType, macAddress and name only. id, uuid, voltage, the flags, cats,
        // scheduleId and oxidizingFrequency play no part, and two null MACs or names count as
        // equal.
        if (deviceType != device.deviceType) return false;
        if (macAddress != null ? !macAddress.equals(device.macAddress) : device.macAddress != null)
            return false;
        return name != null ? name.equals(device.name) : device.name == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, mixed with the factor 31, so rows that are
        // equal hash alike; a null MAC or name contributes 0.
        int result = macAddress != null ? macAddress.hashCode() : 0;
        result = 31 * result + deviceType;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}

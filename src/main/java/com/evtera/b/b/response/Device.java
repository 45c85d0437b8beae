/*
 * Gson model of a device's attributes, used for device resources in BreedsDevicesAdapter. Getters
 * normalize stored values on read: mac comes back upper-case and uuid lower-case, and the
 * oxidizing frequency is stored as a string but read back as an int.
 */
package com.evtera.b.b.response;

import com.evtera.b.b.common.DeviceType;
import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("name")
    private String name;
    @SerializedName("mac")
    private String mac;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("device_type")
    private DeviceType type;
    @SerializedName("oxidizing_frequency")
    private String oxidizingFrequency;

    public Device() {
    }

    public Device(final String name, final String mac, final String uuid, final DeviceType type) {
        this.name = name;
        this.mac = mac;
        this.uuid = uuid;
        this.type = type;
    }

    public Device(final String name, final String mac, final String uuid, final DeviceType type, final int oxidizingFrequency) {
        this(name, mac, uuid, type);
        // Stored as a string, so 30 becomes "30".
        this.oxidizingFrequency = String.valueOf(oxidizingFrequency);
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac == null ? null : mac.toUpperCase();
    }

    public String getUuid() {
        return uuid == null ? null : uuid.toLowerCase();
    }

    public DeviceType getType() {
        return type;
    }

    public int getOxidizingFrequency() {
        // A null or non-numeric value, such as when the four-argument constructor left it unset,
        // gives 0 instead of an exception.
        try {
            return Integer.valueOf(oxidizingFrequency);
        } catch (Exception e) {
            return 0;
        }
    }
}

/*
 * Plain mutable holder for a device's serial number, firmware version and model strings. Each
 * starts null and is read and written directly, with no validation or persistence.
 */
package com.evtera.ui.model;

public class DeviceInfo {
    private String serialNumber;
    private String firmwareVersion;
    private String model;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}

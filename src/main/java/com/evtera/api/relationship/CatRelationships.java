/*
 * Holds a cat's breed and device links under the JSON keys breed and device. The device link is
 * created only for a non-null id, and getDevice replaces a missing one with an empty
 * DeviceEnvelope; getBreed has no such fallback.
 */
package com.evtera.api.relationship;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.envelope.BreedEnvelope;
import com.evtera.api.envelope.DeviceEnvelope;
import com.google.gson.annotations.SerializedName;

public class CatRelationships {
    @SerializedName("breed")
    private BreedEnvelope breed;

    @SerializedName("device")
    private DeviceEnvelope device;

    public CatRelationships(BreedEnvelope breed, String deviceId) {
        this.breed = breed;

        if (deviceId != null) {
            device = new DeviceEnvelope(ResourceType.DEVICES, deviceId);
        }
    }

    public BreedEnvelope getBreed() {
        return breed;
    }

    public DeviceEnvelope getDevice() {
        if (device == null) {
            return new DeviceEnvelope();
        }

        return device;
    }
}

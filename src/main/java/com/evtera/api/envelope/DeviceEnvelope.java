/*
 * Wraps one resource reference under the JSON key data. The no-argument constructor leaves it
 * null, and getData then substitutes a new ResourceRef, so callers never get null from it.
 */
package com.evtera.api.envelope;

import com.evtera.b.b.common.ResourceRef;
import com.evtera.b.b.common.ResourceType;
import com.google.gson.annotations.SerializedName;

public class DeviceEnvelope {
    @SerializedName("data")
    private ResourceRef data;

    public DeviceEnvelope() {
    }

    public DeviceEnvelope(ResourceType type, String id) {
        data = new ResourceRef(type, id);
    }

    public ResourceRef getData() {
        if (data == null) {
            return new ResourceRef();
        }

        return data;
    }
}

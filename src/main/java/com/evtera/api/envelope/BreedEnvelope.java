/*
 * Wraps a single resource reference under the JSON key data; getData returns it as stored, null
 * included.
 */
package com.evtera.api.envelope;

import com.evtera.b.b.common.ResourceRef;
import com.google.gson.annotations.SerializedName;

public class BreedEnvelope {
    @SerializedName("data")
    private ResourceRef data;

    public BreedEnvelope(ResourceRef data) {
        this.data = data;
    }

    public ResourceRef getData() {
        return data;
    }
}

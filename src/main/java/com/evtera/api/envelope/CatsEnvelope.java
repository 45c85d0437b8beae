/*
 * Holds resource references from the JSON data key; when the key is absent, getData returns a new
 * zero-length array instead of null.
 */
package com.evtera.api.envelope;

import com.evtera.b.b.common.ResourceRef;
import com.google.gson.annotations.SerializedName;

public class CatsEnvelope {
    @SerializedName("data")
    private ResourceRef[] data;

    public ResourceRef[] getData() {
        if (data == null) {
            return new ResourceRef[0];
        }

        return data;
    }
}

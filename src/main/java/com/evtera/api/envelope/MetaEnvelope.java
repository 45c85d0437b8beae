/*
 * Reads the JSON meta object into an AuthToken; nothing here assigns it, so it is null when
 * absent.
 */
package com.evtera.api.envelope;

import com.evtera.b.b.common.AuthToken;
import com.google.gson.annotations.SerializedName;

public class MetaEnvelope {
    @SerializedName("meta")
    private AuthToken meta;

    public AuthToken getMeta() {
        return meta;
    }
}

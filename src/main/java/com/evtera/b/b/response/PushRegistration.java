/*
 * Request body that registers a device token for push messages together with an os_type number.
 */
package com.evtera.b.b.response;

import com.google.gson.annotations.SerializedName;

public class PushRegistration {

    @SerializedName("os_type")
    private int osType;
    @SerializedName("device_token")
    private String deviceToken;

    public PushRegistration(final int osType, final String deviceToken) {
        this.osType = osType;
        this.deviceToken = deviceToken;
    }

    public PushRegistration(final String deviceToken) {
        // The one-argument form always sends os_type 1.
        this(1, deviceToken);
    }
}

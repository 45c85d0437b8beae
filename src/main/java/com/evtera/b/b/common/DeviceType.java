/*
 * Device kinds, which Gson maps to the strings "1", "2" and "3".
 */
package com.evtera.b.b.common;

import com.google.gson.annotations.SerializedName;

public enum DeviceType {
    @SerializedName("1")
    FEEDER,
    @SerializedName("2")
    WATER_DEVICE,
    @SerializedName("3")
    ROD
}

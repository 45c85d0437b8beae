/*
 * Gender choices, which Gson maps to the strings "1" through "4" in declaration order.
 */
package com.evtera.b.b.common;

import com.google.gson.annotations.SerializedName;

public enum Gender {
    @SerializedName("1")
    MALE,
    @SerializedName("2")
    FEMALE,
    @SerializedName("3")
    CUSTOM,
    @SerializedName("4")
    NOT_TO_SAY
}

/*
 * Maps each JSON pointer in an error's source to a constant through Gson; a pointer not listed
 * here deserializes to null.
 */
package com.evtera.api.error;

import com.google.gson.annotations.SerializedName;

public enum ErrorAttribute {
    @SerializedName("/data/attributes/email")
    EMAIL,
    @SerializedName("/data/attributes/gender")
    GENDER,
    @SerializedName("/data/attributes/name")
    NAME,
    @SerializedName("/data/attributes/password")
    PASSWORD,
    @SerializedName("/data/attributes/age")
    AGE
}

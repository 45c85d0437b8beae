/*
 * Holds an error source's pointer as an ErrorAttribute; getField returns it, and it is null when
 * absent or not one of the listed pointers.
 */
package com.evtera.api.error;

import com.google.gson.annotations.SerializedName;

public class ErrorSource {

    @SerializedName("pointer")
    private ErrorAttribute pointer;

    public ErrorAttribute getField() {
        return pointer;
    }

    @Override
    public String toString() {
        return "ErrorSource{" +
                "attributeError=" + pointer +
                '}';
    }
}

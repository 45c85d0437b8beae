/*
 * Sync state, which Gson maps to the strings "0" and "1".
 */
package com.evtera.b.b.common;

import com.google.gson.annotations.SerializedName;

public enum SyncStatus {
    @SerializedName("0")
    NOT_SYNCED,
    @SerializedName("1")
    SYNCED
}

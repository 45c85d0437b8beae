/*
 * Gson model for a response carrying a single "token" string, read-only.
 */
package com.evtera.b.b.common;

import com.google.gson.annotations.SerializedName;

public class AuthToken {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}

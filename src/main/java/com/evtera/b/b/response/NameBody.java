/*
 * Body carrying only a "name" string, built in code or filled by Gson.
 */
package com.evtera.b.b.response;

import com.google.gson.annotations.SerializedName;

public class NameBody {

    @SerializedName("name")
    private String name;

    public NameBody() {
    }

    public NameBody(final String name) {
        this.name = name;
    }
}

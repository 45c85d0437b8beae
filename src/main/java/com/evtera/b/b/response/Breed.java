/*
 * Read-only Gson model of a breed's attributes, its name and picture, filled from JSON by
 * reflection.
 */
package com.evtera.b.b.response;

import com.google.gson.annotations.SerializedName;

public class Breed {

    @SerializedName("name")
    private String name;
    @SerializedName("picture")
    private String picture;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}

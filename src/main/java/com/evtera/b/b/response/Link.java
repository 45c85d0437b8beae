/*
 * Gson model of a response holding a single "link" string.
 */
package com.evtera.b.b.response;

import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}

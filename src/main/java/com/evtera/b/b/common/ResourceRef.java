/*
 * Gson model that points to a resource by its type and id; the type is read and written through
 * the @SerializedName strings of ResourceType.
 */
package com.evtera.b.b.common;

import com.google.gson.annotations.SerializedName;

public class ResourceRef {

    @SerializedName("type")
    private ResourceType type;
    @SerializedName("id")
    private String id;

    public ResourceRef() {
    }

    public ResourceRef(final ResourceType type, final String id) {
        this.type = type;
        this.id = id;
    }

    public ResourceType getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}

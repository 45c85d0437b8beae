/*
 * Reads a user's cats list and token meta from the JSON cats and token keys; unlike the other
 * relationships, both getters may return null.
 */
package com.evtera.api.relationship;

import com.evtera.api.envelope.CatsEnvelope;
import com.evtera.api.envelope.MetaEnvelope;
import com.google.gson.annotations.SerializedName;

public class UserRelationships {
    @SerializedName("cats")
    private CatsEnvelope cats;
    @SerializedName("token")
    private MetaEnvelope token;

    public CatsEnvelope getCats() {
        return cats;
    }

    public MetaEnvelope getToken(){
        return token;
    }
}

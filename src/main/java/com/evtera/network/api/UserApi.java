package com.evtera.network.api;

import c.c.k;
import c.c.o;
import c.c.x;

import com.evtera.network.model.ConfigData;
import com.evtera.network.model.DataWrapper;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.request.Credentials;
import com.evtera.b.b.response.User;

import io.b.s;

import java.util.Map;

/**
 * Only createUser sets the JSON:API Content-Type and Accept headers; the other calls here set none
 * of their own.
 */
public interface UserApi {

    @c.c.f
    s<ConfigData> fetchSelf(@x String selfRel);

    /**
     * Paths here are relative and have no leading slash.
     */
    @o(a = "login")
    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> signIn(@c.c.a_2 Credentials credentials);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "users")
    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> createUser(@c.c.a_2 DataWrapper<Resource<User, DeviceRelationships>> user);

    @o(a = "password/forgot")
    io.b.b_2 requestPasswordReset(@c.c.a_2 Map<String, String> emailBody);
}

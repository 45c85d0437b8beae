package com.evtera.network.api;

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
 * Implemented by UserApiClient, where each method forwards to a differently named UserApi method.
 */
public interface AccountApi {

    /**
     * UserApiClient passes the token to UserApi.fetchSelf as its selfRel argument.
     */
    s<ConfigData> fetchUserByToken(String token);

    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> login(Credentials credentials);

    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> createUser(DataWrapper<Resource<User, DeviceRelationships>> user);

    io.b.b_2 changePasswordForgot(Map<String, String> emailBody);
}

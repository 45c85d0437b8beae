package com.evtera.network.api;

import c.n;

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
 * Adapts UserApi to the AccountApi names. Each method passes its argument through unchanged and
 * returns the service's result as is, with no added error handling.
 */
public class UserApiClient extends BaseApiClient<UserApi> implements AccountApi {

    public UserApiClient(UserApi service, n retrofit) {
        super(service, retrofit, UserApi.class);
    }

    @Override
    public s<ConfigData> fetchUserByToken(String token) {
        return service.fetchSelf(token);
    }

    @Override
    public s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> login(Credentials credentials) {
        return service.signIn(credentials);
    }

    @Override
    public s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> createUser(DataWrapper<Resource<User, DeviceRelationships>> user) {
        return service.createUser(user);
    }

    @Override
    public io.b.b_2 changePasswordForgot(Map<String, String> emailBody) {
        return service.requestPasswordReset(emailBody);
    }
}

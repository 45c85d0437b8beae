/*
 * Adapts UserApi to AccountApi by forwarding each call unchanged to the inherited service field.
 * No mapping, retries or error handling happen here, so any failure reaches the caller through the
 * returned Single or Completable, exactly as the service emits it.
 */
package com.evtera.network.api;

import retrofit2.Retrofit;

import com.evtera.network.model.ConfigData;
import com.evtera.network.model.DataWrapper;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.request.Credentials;
import com.evtera.b.b.response.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

public class UserApiClient extends BaseApiClient<UserApi> implements AccountApi {

    public UserApiClient(UserApi service, Retrofit retrofit) {
        super(service, retrofit, UserApi.class);
    }

    @Override
    public Single<ConfigData> fetchUserByToken(String token) {
        // The token becomes the whole request URL of a GET through the @Url parameter of
        // fetchSelf.
        return service.fetchSelf(token);
    }

    @Override
    public Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> login(Credentials credentials) {
        return service.signIn(credentials);
    }

    @Override
    public Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> confirmLogin(DataWrapper<Resource<User, EmptyRelationships>> user) {
        // confirmLogin posts the wrapped user to users through createUser and emits the document
        // the server returns.
        return service.createUser(user);
    }

    @Override
    public Completable changePasswordForgot(Map<String, String> emailBody) {
        // The map goes through unchanged as the body of a POST to password/forgot.
        return service.requestPasswordReset(emailBody);
    }
}

/*
 * Account operations expressed as RxJava types: a lookup by token, sign-in, login confirmation and
 * a forgotten-password request. UserApiClient implements each one by forwarding it unchanged to a
 * UserApi endpoint.
 */
package com.evtera.network.api;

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

public interface AccountApi {

    /**
     * UserApiClient passes the token as the whole request URL of a GET.
     */
    Single<ConfigData> fetchUserByToken(String token);

    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> login(Credentials credentials);

    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> confirmLogin(DataWrapper<Resource<User, EmptyRelationships>> user);

    Completable changePasswordForgot(Map<String, String> emailBody);
}

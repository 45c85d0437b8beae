/*
 * Retrofit endpoints for account actions: reading a user from a full URL, signing in, creating a
 * user and requesting a password reset. UserApiClient forwards each AccountApi call to one of
 * them.
 */
package com.evtera.network.api;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.Body;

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

public interface UserApi {

    @GET
    Single<ConfigData> fetchSelf(@Url String selfRel);

    /**
     * signIn and requestPasswordReset set no vnd.api+json headers, so their content type is left
     * to the request body's converter.
     */
    @POST("login")
    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> signIn(@Body Credentials credentials);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("users")
    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> createUser(@Body DataWrapper<Resource<User, EmptyRelationships>> user);

    /**
     * Each map entry becomes one field of the posted body.
     */
    @POST("password/forgot")
    Completable requestPasswordReset(@Body Map<String, String> emailBody);
}

/*
 * Retrofit endpoints that each POST one multipart file part, to cats/upload/picture or
 * users/upload/picture, and read back a Link resource. Only Accept is fixed here, because
 * @Multipart has Retrofit set a multipart/form-data Content-Type with its boundary.
 */
package com.evtera.network.api;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.Link;

import io.reactivex.Single;

import okhttp3.MultipartBody;

public interface PictureUploadApi {

    @Multipart
    @Headers("Accept: application/vnd.api+json")
    @POST("cats/upload/picture")
    Single<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadCatPicture(@Part MultipartBody.Part file);

    @Multipart
    @Headers("Accept: application/vnd.api+json")
    @POST("users/upload/picture")
    Single<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadUserPicture(@Part MultipartBody.Part file);
}

/*
 * Upload contract that takes one multipart file part and emits a document holding the Link
 * resource returned by the server. PictureUploadApi declares the same two calls with Retrofit
 * annotations.
 */
package com.evtera.network.api;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.Link;

import io.reactivex.Single;

import okhttp3.MultipartBody;

public interface PictureApi {

    Single<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadCatPicture(MultipartBody.Part file);

    Single<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadUserPicture(MultipartBody.Part file);
}

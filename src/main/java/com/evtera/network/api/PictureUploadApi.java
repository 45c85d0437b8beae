package com.evtera.network.api;

import c.c.k;
import c.c.l;
import c.c.o;
import c.c.q;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.Link;

import io.b.s;

import okhttp3.w;

/**
 * Sets only the Accept header. Unlike CatApi, no JSON:API Content-Type is put on the request body.
 */
public interface PictureUploadApi {

    /**
     * Cat and user pictures go to separate endpoints, but both answer with a Link resource.
     */
    @l
    @k(a = "Accept: application/vnd.api+json")
    @o(a = "cats/upload/picture")
    s<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadCatPicture(@q w.b_2 file);

    @l
    @k(a = "Accept: application/vnd.api+json")
    @o(a = "users/upload/picture")
    s<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadUserPicture(@q w.b_2 file);
}

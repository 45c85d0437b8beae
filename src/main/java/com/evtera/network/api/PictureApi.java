package com.evtera.network.api;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.Link;

import io.b.s;

import okhttp3.w;

/**
 * The same two uploads as PictureUploadApi, with matching return types but without request
 * annotations.
 */
public interface PictureApi {

    s<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadCatPicture(w.b_2 file);

    s<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadUserPicture(w.b_2 file);
}

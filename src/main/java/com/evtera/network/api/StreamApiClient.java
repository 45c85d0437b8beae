package com.evtera.network.api;

import c.n;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.Link;

import io.b.s;

import okhttp3.w;

/**
 * Routes picture uploads to PictureUploadApi. Its service can be rebuilt by onMessage like any
 * BaseApiClient.
 */
public class StreamApiClient extends BaseApiClient<PictureUploadApi> implements PictureApi {

	public StreamApiClient(PictureUploadApi service, n retrofit) {
		super(service, retrofit, PictureUploadApi.class);
	}

	@Override
	public s<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadCatPicture(w.b_2 picture) {
		return service.uploadCatPicture(picture);
	}

	@Override
	public s<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadUserPicture(w.b_2 picture) {
		return service.uploadUserPicture(picture);
	}
}

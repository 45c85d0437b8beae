/*
 * Maps the PictureApi picture uploads onto the PictureUploadApi Retrofit proxy, passing each
 * multipart part unchanged. The proxy is replaced on a base URL change through the inherited
 * callback.
 */
package com.evtera.network.api;

import retrofit2.Retrofit;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.b.b.response.Link;

import io.reactivex.Single;

import okhttp3.MultipartBody;

public class StreamApiClient extends BaseApiClient<PictureUploadApi> implements PictureApi {

	public StreamApiClient(PictureUploadApi service, Retrofit retrofit) {
		super(service, retrofit, PictureUploadApi.class);
	}

	/**
	 * The response holds one Link resource; the cat and user uploads differ only in the
	 * PictureUploadApi method they call.
	 */
	@Override
	public Single<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadCatPicture(MultipartBody.Part picture) {
		return service.uploadCatPicture(picture);
	}

	@Override
	public Single<SingleDocument<Resource<Link, DeviceRelationships>, EmptyDocument>> uploadUserPicture(MultipartBody.Part picture) {
		return service.uploadUserPicture(picture);
	}
}

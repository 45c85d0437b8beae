/*
 * Pushes a Cat to the server. If its picture is at a local path, the picture is uploaded first and
 * the cat's picture URL is replaced with the returned link. The cat is then mapped to a request
 * body and sent as a batch update. fetchItem is the shared first stage, and the Realm subclass
 * reuses it.
 */
package com.evtera.usecase.sync;

import com.evtera.network.api.ApiService;
import com.evtera.network.api.PictureApi;
import com.evtera.api.mapper.AvatarPartConverter;
import com.evtera.api.mapper.CatMapper;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.b.b.response.Link;
import com.evtera.ui.model.Cat;
import com.evtera.logging.FileUtils;
import com.evtera.exception.http.HttpResponseException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SyncItemUseCase {

  private final ApiService api;
  private final PictureApi tokenStore;
  private final CatMapper localSource;
  private final AvatarPartConverter authRepository;

  public SyncItemUseCase(ApiService api, PictureApi tokenStore, CatMapper localSource, AvatarPartConverter authRepository) {
    this.api = api;
    this.tokenStore = tokenStore;
    this.localSource = localSource;
    this.authRepository = authRepository;
  }

  /**
   * Drops the link, which setPictureUrl has already stored on the cat, and returns the same Cat so
   * the chain emits a Cat again.
   */
  private static Cat keepItem(Cat cat, String attachment) throws Exception {
    return cat;
  }

  public Completable syncItem(Cat cat) {
    return fetchItem(cat)
        .map(localSource)
        .flatMap(api::updateBatch)
        .toCompletable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());
  }

  /**
   * Uploads a local picture first and replaces its path with the returned link.
   */
  protected Single<Cat> fetchItem(Cat cat) {
    // These file checks run when fetchItem is called, on the caller's thread, not when the Single
    // is later subscribed on io.
    if (FileUtils.isLocalPath(cat.getPictureUrl())) {
      // A local file over the allowed size never reaches the upload and yields an
      // HttpResponseException error.
      return FileUtils.isSizeAllowed(cat.getPictureUrl())
             ? Single.just(cat)
          .map(Cat::getPictureUrl)
          .map(authRepository)
          .flatMap(tokenStore::uploadCatPicture)
          .map(SingleDocument::getData)
          .map(Resource::getAttributes)
          .map(Link::getLink)
          .doOnSuccess(cat::setPictureUrl)
          .map(url -> keepItem(cat, url))
             : Single.error(new HttpResponseException());
    } else {
      return Single.just(cat);
    }
  }
}

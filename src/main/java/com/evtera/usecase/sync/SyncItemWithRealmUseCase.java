/*
 * Syncs an item the same way as SyncItemUseCase, but sends the cat to the per-cat update endpoint
 * by its id. It then saves the cat in the local Realm store, and reuses fetchItem for the picture
 * upload.
 */
package com.evtera.usecase.sync;

import com.evtera.network.api.ApiService;
import com.evtera.network.api.PictureApi;
import com.evtera.api.mapper.AvatarPartConverter;
import com.evtera.api.mapper.CatMapper;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SyncItemWithRealmUseCase extends SyncItemUseCase {

  /**
   * The parent's api and mapper fields are private, so this class keeps its own references to the
   * same objects.
   */
  private final ApiService api;
  private final RealmRepository<String, EvteRaDevice> itemRealm;
  private final CatMapper createBody;

  public SyncItemWithRealmUseCase(ApiService api, PictureApi tokenStore, CatMapper localSource, AvatarPartConverter authRepository,
      RealmRepository<String, EvteRaDevice> itemRealm) {
    super(api, tokenStore, localSource, authRepository);
    this.api = api;
    this.createBody = localSource;
    this.itemRealm = itemRealm;
  }

  @Override
  public Completable syncItem(Cat cat) {
    // The Realm save comes after observeOn, so it is subscribed on the main thread, and only once
    // updateCat has succeeded.
    return fetchItem(cat)
        .map(createBody)
        .flatMap(data -> api.updateCat(cat.getId(), data))
        .toCompletable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .andThen(itemRealm.saveCat(cat));
  }
}

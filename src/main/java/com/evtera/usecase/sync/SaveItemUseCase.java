/*
 * Deletes a Cat on the server by its id and then from the local Realm store, reporting completion
 * on the Android main thread.
 */
package com.evtera.usecase.sync;

import com.evtera.network.api.ApiService;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SaveItemUseCase {

  private final ApiService api;
  private final RealmRepository<String, EvteRaDevice> itemRealm;

  public SaveItemUseCase(ApiService api, RealmRepository<String, EvteRaDevice> itemRealm) {
    this.api = api;
    this.itemRealm = itemRealm;
  }

  public Completable saveItem(Cat cat) {
    // andThen subscribes the local delete only after the server delete completes, and not at all
    // if the server delete fails.
    return api.deleteCat(cat.getId())
        .andThen(itemRealm.deleteCat(cat))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}

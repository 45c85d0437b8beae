/*
 * Fetches cat details from the server and converts them to a list of Cat with UserConverter.
 */
package com.evtera.usecase.sync;

import com.evtera.network.api.ApiService;
import com.evtera.converter.UserConverter;
import com.evtera.ui.model.Cat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoadSyncItemsUseCase {

  private final ApiService api;
  private final UserConverter mapper;

  public LoadSyncItemsUseCase(ApiService api, UserConverter mapper) {
    this.api = api;
    this.mapper = mapper;
  }

  public Single<List<Cat>> loadItems() {
    // Here map comes before observeOn, so the conversion runs on whichever thread the api call
    // emits on, not on the main thread.
    return api.fetchCatDetail()
        .map(mapper)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());
  }
}

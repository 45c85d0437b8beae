/*
 * Loads the item list from the server and maps it to DeviceInfo models with ItemSummaryMapper.
 */
package com.evtera.usecase.list;

import com.evtera.network.api.ApiService;
import com.evtera.converter.ItemSummaryMapper;
import com.evtera.ui.model.DeviceInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoadItemsUseCase {

  private final ApiService api;
  private final ItemSummaryMapper mapper;

  public LoadItemsUseCase(ApiService api, ItemSummaryMapper mapper) {
    this.api = api;
    this.mapper = mapper;
  }

  public Single<List<DeviceInfo>> loadItems() {
    // Because map comes after observeOn, the mapper runs on the Android main thread, while the
    // request itself is subscribed on io.
    return api.listItems()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .map(mapper);
  }
}

/*
 * Fetches the full device list from the API, passes the raw list document to the cache updater and
 * converts it into UI device models. It then replaces the Realm device cache: every cached device
 * is deleted first, and each converted device is saved one by one. The emitted list holds the
 * saved devices. If the deletion or any single save fails, the whole Single fails.
 */
package com.evtera.domain.interactor.device;

import com.evtera.sync.ItemCacheUpdater;
import com.evtera.network.api.ApiService;
import com.evtera.converter.SummaryItemConverter;
import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.b.b.response.Device;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ItemListLoader {

    private final RealmRepository<String, EvteRaDevice> cache;

    private final ApiService api;
    private final SummaryItemConverter localStore;

    private final ItemCacheUpdater syncer;

    public ItemListLoader(RealmRepository<String, EvteRaDevice> cache, ApiService api,
                          SummaryItemConverter localStore, ItemCacheUpdater syncer) {
        this.cache = cache;
        this.api = api;
        this.localStore = localStore;
        this.syncer = syncer;
    }

    /**
     * An empty server list still clears the cache and yields an empty list. flatMapSingle does not
     * keep source order, so the resulting list is ordered by when each save finishes, which can
     * differ from the server's order.
     */
    public Single<List<EvteRaDevice>> loadAll() {
        return api.getDevices()
                .flatMap(this::saveAndReturn)
                .map(localStore)
                .flatMap(this::clearCacheAndReturn)
                .flatMapObservable(Observable::fromIterable)
                .flatMapSingle(this::cacheAndReturn)
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The update must complete before the unchanged document moves on to conversion. A failed
     * update stops the cache from being cleared.
     */
    private <T extends ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> Single<T> saveAndReturn(T document) {
        return syncer.update(document)
                .toSingle(() -> document)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private Single<EvteRaDevice> cacheAndReturn(EvteRaDevice item) {
        return cache.save(item)
                .toSingle(() -> item)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // Empties the device cache before the fresh list is stored.
    private <T> Single<T> clearCacheAndReturn(T item) {
        // Generic so the converted list passes through unchanged. The list is emitted only after
        // deleteAll completes, so no save can race the deletion.
        return cache.deleteAll()
                .toSingle(() -> item)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }
}

/*
 * Loads one device from the API by id, hands the raw response document to the sync save action,
 * converts it into the UI device model and stores that model in the Realm cache before emitting
 * it. Each stage starts only after the one before it succeeds, so a failed save stops both the
 * conversion and the cache write. The error then reaches the subscriber on the Android main
 * thread.
 */
package com.evtera.domain.interactor.device;

import com.evtera.sync.ItemSaveAction;
import com.evtera.network.api.ApiService;
import com.evtera.converter.DetailConverter;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.b.b.response.Device;

import io.reactivex.Single;

public class ItemFetcher {

    private final RealmRepository<String, EvteRaDevice> cache;

    private final ApiService api;
    private final DetailConverter localStore;

    private final ItemSaveAction syncer;

    public ItemFetcher(RealmRepository<String, EvteRaDevice> cache, ApiService api,
                       DetailConverter localStore, ItemSaveAction syncer) {
        this.cache = cache;
        this.api = api;
        this.localStore = localStore;
        this.syncer = syncer;
    }

    /**
     * The network call and both writes run on the io scheduler. Only the final device or error is
     * delivered on the main thread.
     */
    public Single<EvteRaDevice> load(final String deviceId) {
        return api.getDevice(deviceId)
                .flatMap(this::saveAndReturn)
                .map(localStore)
                .flatMap(this::cacheAndReturn)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Waits for the save Completable to finish, then re-emits the same document unchanged so the
     * chain can go on to the conversion. The bound on T limits it to single-device documents.
     */
    private <T extends SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> Single<T> saveAndReturn(T document) {
        return syncer.save(document)
                .toSingle(() -> document)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Emits the item only after the cache write completes, so the subscriber never receives a
     * device whose cache save failed.
     */
    private Single<EvteRaDevice> cacheAndReturn(EvteRaDevice item) {
        return cache.save(item)
                .toSingle(() -> item)
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }
}

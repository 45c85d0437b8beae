/*
 * Sends a device to the server's create-device endpoint and stores the result locally. The device
 * is mapped into a request wrapper, and the response is converted back into a device model. The
 * input's voltage and battery-notification flag are copied onto that model before it is saved to
 * the Realm cache. The returned Completable finishes when the save does, and fails if the request,
 * the conversion or the save fails.
 */
package com.evtera.domain.interactor.device;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.converter.DetailConverter;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Single;

public class ItemUpdater {

    private final RealmRepository<String, EvteRaDevice> cache;

    private final ApiService api;
    private final DeviceMapper localDataSource;

    private final DetailConverter syncer;

    public ItemUpdater(RealmRepository<String, EvteRaDevice> cache, ApiService api, DeviceMapper localDataSource,
                       DetailConverter syncer) {
        this.cache = cache;
        this.api = api;
        this.localDataSource = localDataSource;
        this.syncer = syncer;
    }

    /**
     * The leading observeOn(io) moves the mapping off the caller's thread once Single.just emits.
     * The final save is chained after the main-thread switch, so it subscribes on the Android main
     * thread.
     */
    public io.reactivex.Completable update(final EvteRaDevice device) {
        return Single.just(device)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(localDataSource)
                .flatMap(api::createDevice)
                .map(syncer)
                .doOnSuccess((item) -> copyDescription(device, item))
                .doOnSuccess((item) -> copyTitle(device, item))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMapCompletable(this::saveItem);
    }

    /**
     * Returns the cache Completable directly, so callers learn only success or failure, never the
     * saved device.
     */
    private io.reactivex.Completable saveItem(EvteRaDevice item) {
        return cache.save(item);
    }

    /**
     * Keeps the battery-notification flag from the device the caller passed in.
     */
    private static void copyTitle(EvteRaDevice source, EvteRaDevice destination) throws Exception {
        destination.setBatteryNotifyEnabled(source.isBatteryNotifyEnabled());
    }

    private static void copyDescription(EvteRaDevice source, EvteRaDevice destination) throws Exception {
        destination.setVoltage(source.getVoltage());
    }
}

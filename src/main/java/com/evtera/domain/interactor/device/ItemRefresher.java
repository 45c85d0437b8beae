/*
 * Pushes local edits of one device to the server and refreshes the cache with the result. The
 * input device is mapped into a request wrapper and sent as a device update, and the response is
 * converted back into a device model. The voltage, the battery-notification flag and the cats list
 * are then taken from the input device, not from the response. Each cat is stamped with the device
 * id and the cats are sent in a second request. The device is saved to the Realm cache and emitted
 * only after both requests succeed.
 */
package com.evtera.domain.interactor.device;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CatMapper;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.converter.DetailConverter;
import com.evtera.network.model.DataWrapper;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public class ItemRefresher {

    private final RealmRepository<String, EvteRaDevice> cache;

    private final ApiService api;

    private final DeviceMapper localDataSource;
    private final DetailConverter syncer;
    private final CatMapper remote;

    public ItemRefresher(RealmRepository<String, EvteRaDevice> cache, ApiService api, DeviceMapper localDataSource,
                         DetailConverter syncer, CatMapper remote) {
        this.cache = cache;
        this.api = api;

        this.localDataSource = localDataSource;
        this.syncer = syncer;
        this.remote = remote;
    }

    /**
     * The three doOnSuccess steps must run before collectLinks, which reads the cats that
     * copyLinks sets. The cache save is chained after the main-thread observeOn, so it subscribes
     * on the Android main thread, not on io.
     */
    public Single<EvteRaDevice> refresh(final EvteRaDevice item) {
        return Single.just(item)
                .map(localDataSource)
                .flatMap(doc -> pull(item, doc))
                .map(syncer)
                .doOnSuccess((outItem) -> copyDescription(item, outItem))
                .doOnSuccess((outItem) -> copyTitle(item, outItem))
                .doOnSuccess((outItem) -> copyLinks(item, outItem))
                .flatMap(this::collectLinks)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap((outItem) -> refreshLocal(outItem));
    }

    /**
     * Keeps the input's battery-notification flag in place of whatever the converted response
     * holds.
     */
    private static void copyTitle(EvteRaDevice source, EvteRaDevice destination) throws Exception {
        destination.setBatteryNotifyEnabled(source.isBatteryNotifyEnabled());
    }

    /**
     * Keeps the input's voltage in place of the value from the converted response.
     */
    private static void copyDescription(EvteRaDevice source, EvteRaDevice destination) throws Exception {
        destination.setVoltage(source.getVoltage());
    }

    /**
     * Sends the mapped wrapper as an update for the input device's id; the response document is
     * what the converter receives.
     */
    private SingleSource<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> pull(EvteRaDevice item, DataWrapper doc) throws Exception {
        return api.updateDevice(item.getId(), doc);
    }

    /**
     * Gives the converted device the input's cats, so collectLinks sends the locally edited list.
     */
    private static void copyLinks(EvteRaDevice source, EvteRaDevice destination) throws Exception {
        destination.setCats(source.getCats());
    }

    /**
     * No scheduler switch here, so the save runs on whichever thread delivered the item.
     */
    private Single<EvteRaDevice> refreshLocal(EvteRaDevice item) {
        return cache.save(item)
                .toSingle(() -> item);
    }

    // Assigns the device id to each cat and sends the cats to the server.
    private Single<EvteRaDevice> collectLinks(EvteRaDevice item) {
        // If getCats returns null, RxJava's map signals a NullPointerException. An empty list
        // still builds an empty wrapper and makes one request. The emitted device is the same
        // instance passed in.
        return Single.just(item)
                .map(EvteRaDevice::getCats)
                .flatMapObservable(Observable::fromIterable)
                .doOnNext((c) -> {
                    applyIds(item, c);
                })
                .map(remote::buildResource)
                .toList()
                .map(DataWrapper::new)
                .flatMapCompletable(doc -> applyIds(item, doc))
                .toSingle(() -> item);
    }

    /**
     * Overload applied to each cat. The other applyIds overload performs the cats request.
     */
    private static void applyIds(EvteRaDevice device, Cat child) throws Exception {
        child.setDeviceId(device.getId());
    }

    /**
     * Returns the request for the wrapped cat resources, keyed by the device's id.
     */
    private io.reactivex.CompletableSource applyIds(EvteRaDevice device, DataWrapper doc) throws Exception {
        return api.updateDeviceCats(device.getId(), doc);
    }
}

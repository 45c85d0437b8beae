package com.evtera.domain.interactor.device;

import com.evtera.sync.ItemSaveAction;
import com.evtera.network.api.ApiService;
import com.evtera.converter.DetailConverter;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.network.model.attributes.DeviceAttributes;
import com.evtera.network.model.meta.DocumentMeta;
import com.evtera.network.model.relationships.DeviceRelationships;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.b.b.response.Device;

import io.b.s;

/**
 * Loads one device from the API. The raw response document goes to the syncer before conversion,
 * and the converted Device is then saved to the Realm cache.
 */
public class ItemFetcher {

    private final RealmRepository<String, Device> cache;

    private final ApiService api;
    private final DetailConverter localStore;

    private final ItemSaveAction syncer;

    public ItemFetcher(RealmRepository<String, Device> cache, ApiService api,
                       DetailConverter localStore, ItemSaveAction syncer) {
        this.cache = cache;
        this.api = api;
        this.localStore = localStore;
        this.syncer = syncer;
    }

    public s<Device> load(final String deviceId) {
        return api.getDevice(deviceId)
                .a(this::saveAndReturn)
                .e(localStore)
                .a(this::cacheAndReturn)
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a());
    }

    /**
     * Passes the same document on once syncer.save completes, so conversion works on exactly what
     * the syncer stored.
     */
    private <T extends SingleDocument<Resource<DeviceAttributes, DeviceRelationships>, DocumentMeta>> s<T> saveAndReturn(T document) {
        return syncer.save(document)
                .b(() -> document)
                .a(io.b.h.a_2.b());
    }

    /**
     * The item is passed on once cache.save completes.
     */
    private s<Device> cacheAndReturn(Device item) {
        return cache.save(item)
                .b(() -> item)
                .a(io.b.h.a_2.b());
    }
}

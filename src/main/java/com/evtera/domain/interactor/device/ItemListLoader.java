package com.evtera.domain.interactor.device;

import com.evtera.sync.ItemCacheUpdater;
import com.evtera.network.api.ApiService;
import com.evtera.converter.SummaryItemConverter;
import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.evtera.network.model.attributes.DeviceAttributes;
import com.evtera.network.model.meta.DocumentMeta;
import com.evtera.network.model.relationships.DeviceRelationships;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.b.b.response.Device;

import io.b.n;
import io.b.s;

import java.util.List;

/**
 * Loads the full device list. The raw document goes to the syncer and is converted. The cache is
 * then emptied, and each Device is saved one by one and gathered back into a list.
 */
public class ItemListLoader {

    private final RealmRepository<String, Device> cache;

    private final ApiService api;
    private final SummaryItemConverter localStore;

    private final ItemCacheUpdater syncer;

    public ItemListLoader(RealmRepository<String, Device> cache, ApiService api,
                          SummaryItemConverter localStore, ItemCacheUpdater syncer) {
        this.cache = cache;
        this.api = api;
        this.localStore = localStore;
        this.syncer = syncer;
    }

    public s<List<Device>> loadAll() {
        // Clearing has to come before the items are split out and saved. Run after, it would wipe
        // the fresh devices just stored.
        return api.getDevices()
                .a(this::saveAndReturn)
                .e(localStore)
                .a(this::clearCacheAndReturn)
                .c(n::a)
                .f(this::cacheAndReturn)
                .h()
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a());
    }

    /**
     * Passes the document on unchanged once syncer.update completes.
     */
    private <T extends ListDocument<Resource<DeviceAttributes, DeviceRelationships>, DocumentMeta>> s<T> saveAndReturn(T document) {
        return syncer.update(document)
                .b(() -> document)
                .a(io.b.h.a_2.b());
    }

    private s<Device> cacheAndReturn(Device item) {
        return cache.save(item)
                .b(() -> item)
                .a(io.b.h.a_2.b());
    }

    // Empties the device cache before the fresh list is stored.
    private <T> s<T> clearCacheAndReturn(T item) {
        // Runs once per list, so devices missing from the new response do not stay in the cache.
        return cache.deleteAll()
                .b(() -> item)
                .a(io.b.h.a_2.b());
    }
}

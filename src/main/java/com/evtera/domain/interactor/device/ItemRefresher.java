package com.evtera.domain.interactor.device;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CatMapper;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.converter.DetailConverter;
import com.evtera.network.model.DataWrapper;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Cat;
import com.evtera.b.b.response.Device;

import io.b.n;
import io.b.s;
import io.b.u;

/**
 * Pushes a device to the API by id, then sends its cats, and stores the result in the cache.
 */
public class ItemRefresher {

    private final RealmRepository<String, Device> cache;

    private final ApiService api;

    private final DeviceMapper localDataSource;
    private final DetailConverter syncer;
    private final CatMapper remote;

    public ItemRefresher(RealmRepository<String, Device> cache, ApiService api, DeviceMapper localDataSource,
                         DetailConverter syncer, CatMapper remote) {
        this.cache = cache;
        this.api = api;

        this.localDataSource = localDataSource;
        this.syncer = syncer;
        this.remote = remote;
    }

    public s<Device> refresh(final Device item) {
        // Voltage, the battery-notify flag and the cats come from the input device, not the server
        // reply. collectLinks depends on copyLinks running first, or it would send the reply's
        // cats instead.
        return s.b(item)
                .e(localDataSource)
                .a(doc -> pull(item, doc))
                .e(syncer)
                .b((outItem) -> copyDescription(item, outItem))
                .b((outItem) -> copyTitle(item, outItem))
                .b((outItem) -> copyLinks(item, outItem))
                .a(this::collectLinks)
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a())
                .a((outItem) -> refreshLocal(outItem));
    }

    private static void copyTitle(Device source, Device destination) throws Exception {
        destination.setBatteryNotifyEnabled(source.isBatteryNotifyEnabled());
    }

    private static void copyDescription(Device source, Device destination) throws Exception {
        destination.setVoltage(source.getVoltage());
    }

    /**
     * Uses the id of the input item, not a value from the converted document.
     */
    private u pull(Device item, DataWrapper doc) throws Exception {
        return api.updateDeviceById(item.getId(), doc);
    }

    private static void copyLinks(Device source, Device destination) throws Exception {
        destination.setCats(source.getCats());
    }

    /**
     * Runs after collectLinks, so the cache is written only once the cats have been sent.
     */
    private s<Device> refreshLocal(Device item) {
        return cache.save(item)
                .b(() -> item);
    }

    // Assigns the device id to each cat and sends the cats to the server.
    private s<Device> collectLinks(Device item) {
        // Each cat gets the device id before remote.toData converts it. The converted list is
        // wrapped in one DataWrapper and sent in a single updateDeviceCats call.
        return s.b(item)
                .e(Device::getCats)
                .c(n::a)
                .a((c) -> {
                    applyIds(item, c);
                })
                .g(remote::toData)
                .h()
                .e(DataWrapper::new)
                .d(doc -> applyIds(item, doc))
                .b(() -> item);
    }

    /**
     * Single-cat overload. The DataWrapper overload below is the one that makes the request.
     */
    private static void applyIds(Device device, Cat child) throws Exception {
        child.setDeviceId(device.getId());
    }

    private io.b.d_2 applyIds(Device device, DataWrapper doc) throws Exception {
        return api.updateDeviceCats(device.getId(), doc);
    }
}

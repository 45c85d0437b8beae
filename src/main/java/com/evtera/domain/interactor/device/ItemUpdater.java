package com.evtera.domain.interactor.device;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.converter.DetailConverter;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.b.b.response.Device;

import io.b.s;

/**
 * Sends local device changes to the API and caches the server's converted reply.
 */
public class ItemUpdater {

    private final RealmRepository<String, Device> cache;

    private final ApiService api;
    private final DeviceMapper localDataSource;

    private final DetailConverter syncer;

    public ItemUpdater(RealmRepository<String, Device> cache, ApiService api, DeviceMapper localDataSource,
                       DetailConverter syncer) {
        this.cache = cache;
        this.api = api;
        this.localDataSource = localDataSource;
        this.syncer = syncer;
    }

    public io.b.b_2 update(final Device device) {
        // The submitted device's voltage and battery-notify flag are copied onto the converted
        // reply before saving. Those local values override whatever the server returned.
        return s.b(device)
                .a(io.b.h.a_2.b())
                .e(localDataSource)
                .a(api::updateDevice)
                .e(syncer)
                .b((item) -> copyDescription(device, item))
                .b((item) -> copyTitle(device, item))
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a())
                .d(this::saveItem);
    }

    /**
     * Runs only after the copies above, so the cached device carries the local values.
     */
    private io.b.b_2 saveItem(Device item) {
        return cache.save(item);
    }

    private static void copyTitle(Device source, Device destination) throws Exception {
        destination.setBatteryNotifyEnabled(source.isBatteryNotifyEnabled());
    }

    private static void copyDescription(Device source, Device destination) throws Exception {
        destination.setVoltage(source.getVoltage());
    }
}

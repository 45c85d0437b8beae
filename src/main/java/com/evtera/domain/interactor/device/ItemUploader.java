package com.evtera.domain.interactor.device;

import android.text.TextUtils;

import com.evtera.exception.http.AdvancedHttpException;
import com.evtera.network.api.ApiService;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.b.b.response.Device;
import com.evtera.ui.model.Schedule;

import io.b.s;

/**
 * Removes a device on the server and then deletes its local cache entries.
 */
public class ItemUploader {

    private final RealmRepository<String, Device> cache;
    private final RealmRepository<String, Schedule> tagCache;

    private final ApiService api;

    public ItemUploader(RealmRepository<String, Device> cache,
                        RealmRepository<String, Schedule> tagCache,
                        ApiService api) {
        this.cache = cache;
        this.tagCache = tagCache;
        this.api = api;
    }

    /**
     * A 404 from deleteDevice counts as done, so local cleanup still runs for a device the server
     * no longer knows.
     */
    public io.b.b_2 save(Device item) {
        return s.b(item)
                .e(Device::getId)
                .d(api::deleteDevice)
                .a(this::handleError)
                .b(io.b.h.a_2.b())
                .a(io.b.a.b.a_2.a())
                .b(uploadItem(item));
    }

    /**
     * The schedule entry is deleted only when the device has a schedule id. It is keyed by the
     * device uuid as a string, not by the schedule id.
     */
    private io.b.b_2 uploadItem(Device item) {
        return cache.delete(item.getUuid())
                .b(TextUtils.isEmpty(item.getScheduleId()) ? io.b.b_2.a() : tagCache.delete(String.valueOf(item.getUuid())));
    }

    // A 404 response is treated as success.
    private io.b.d_2 handleError(Throwable t) throws Exception {
        return isNotFound(t) ? io.b.b_2.a() : io.b.b_2.a(t);
    }

    private boolean isNotFound(Throwable t) {
        return t instanceof AdvancedHttpException && ((AdvancedHttpException) t).getResponse().b() == 404;
    }
}

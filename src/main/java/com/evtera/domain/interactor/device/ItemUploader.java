/*
 * Removes a device by deleting it on the server by id and then dropping it from the local Realm
 * caches. A 404 from the server counts as already deleted, so the local cleanup still runs. Any
 * other error ends the Completable before the caches are touched. The schedule cache is cleared
 * only when the device has a non-empty schedule id.
 */
package com.evtera.domain.interactor.device;

import android.text.TextUtils;

import com.evtera.exception.http.AdvancedHttpException;
import com.evtera.network.api.ApiService;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;

import io.reactivex.Single;

public class ItemUploader {

    private final RealmRepository<String, EvteRaDevice> cache;
    private final RealmRepository<String, Schedule> tagCache;

    private final ApiService api;

    public ItemUploader(RealmRepository<String, EvteRaDevice> cache,
                        RealmRepository<String, Schedule> tagCache,
                        ApiService api) {
        this.cache = cache;
        this.tagCache = tagCache;
        this.api = api;
    }

    /**
     * uploadItem is called while this chain is assembled, so the uuid and schedule id are read
     * when save is invoked. The local deletions are subscribed only after the server step
     * completes, on the main thread.
     */
    public io.reactivex.Completable save(EvteRaDevice item) {
        return Single.just(item)
                .map(EvteRaDevice::getId)
                .flatMapCompletable(api::deleteDevice)
                .onErrorResumeNext(this::handleError)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .andThen(uploadItem(item));
    }

    /**
     * TextUtils.isEmpty treats both a null and a zero-length schedule id as absent, which skips
     * the schedule cache.
     */
    private io.reactivex.Completable uploadItem(EvteRaDevice item) {
        return cache.delete(item.getUuid())
                .andThen(TextUtils.isEmpty(item.getScheduleId()) ? io.reactivex.Completable.complete() : tagCache.delete(String.valueOf(item.getUuid())));
    }

    // A 404 response is treated as success.
    private io.reactivex.CompletableSource handleError(Throwable t) throws Exception {
        return isNotFound(t) ? io.reactivex.Completable.complete() : io.reactivex.Completable.error(t);
    }

    /**
     * Only AdvancedHttpException carries a response code. Every other throwable, network failures
     * included, counts as not a 404 and is passed on.
     */
    private boolean isNotFound(Throwable t) {
        return t instanceof AdvancedHttpException && ((AdvancedHttpException) t).getResponse().code() == 404;
    }
}

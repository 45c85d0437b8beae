/*
 * Looks up the cached schedule for a device by its normalized MAC address.
 */
package com.evtera.domain.usecase;

import com.evtera.exception.connection.ConnectionBrokenException;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Schedule;

import io.reactivex.Single;

import java.util.NoSuchElementException;

public class DeviceInfoLookup {

    private final RealmRepository<String, Schedule> cache;

    public DeviceInfoLookup(RealmRepository<String, Schedule> scheduleCache) {
        this.cache = scheduleCache;
    }

    public Single<Schedule> findInfo(String normalizedMacAddress) {
        // NullPointerException and NoSuchElementException from the cache become
        // ConnectionBrokenException; any other error passes through unchanged.
        return cache.get(normalizedMacAddress)
                .onErrorResumeNext(e -> e instanceof NullPointerException || e instanceof NoSuchElementException
                        ? Single.error(new ConnectionBrokenException())
                        : Single.<Schedule>error(e));
    }
}

/*
 * Fetches one stored device by MAC address and turns lookup failures into a connection error.
 */
package com.evtera.domain.usecase;

import com.evtera.exception.connection.ConnectionLostException;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Single;

import java.util.NoSuchElementException;

public class DeviceLookup {

    private final RealmRepository<String, EvteRaDevice> cache;

    public DeviceLookup(RealmRepository<String, EvteRaDevice> deviceCache) {
        this.cache = deviceCache;
    }

    public Single<EvteRaDevice> findDevice(String macAddress) {
        // NullPointerException and NoSuchElementException from the cache become
        // ConnectionLostException; other errors pass through unchanged.
        return cache.get(macAddress)
                .onErrorResumeNext(e -> e instanceof NullPointerException || e instanceof NoSuchElementException
                        ? Single.error(new ConnectionLostException())
                        : Single.<EvteRaDevice>error(e));
    }
}

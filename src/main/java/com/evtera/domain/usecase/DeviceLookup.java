package com.evtera.domain.usecase;

import com.evtera.exception.connection.ConnectionLostException;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.PairedDevice;

import io.b.s;

import java.util.NoSuchElementException;

public class DeviceLookup {

    private final RealmRepository<String, PairedDevice> cache;

    public DeviceLookup(RealmRepository<String, PairedDevice> deviceCache) {
        this.cache = deviceCache;
    }

    /**
     * A missing device, signalled as NullPointerException or NoSuchElementException, becomes
     * ConnectionLostException. Other errors pass through unchanged.
     */
    public s<PairedDevice> findDevice(String macAddress) {
        return cache.get(macAddress)
                .g(e -> e instanceof NullPointerException || e instanceof NoSuchElementException
                        ? s.b(new ConnectionLostException())
                        : s.b(e));
    }
}

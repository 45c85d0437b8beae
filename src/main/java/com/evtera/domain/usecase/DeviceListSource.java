package com.evtera.domain.usecase;

import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.PairedDevice;

import io.b.s;

import java.util.List;

/**
 * Returns every paired device stored in the repository.
 */
public class DeviceListSource {

    private final RealmRepository<String, PairedDevice> repository;

    public DeviceListSource(RealmRepository<String, PairedDevice> deviceCache) {
        this.repository = deviceCache;
    }

    public s<List<PairedDevice>> getDevices() {
        return repository.getAll();
    }
}

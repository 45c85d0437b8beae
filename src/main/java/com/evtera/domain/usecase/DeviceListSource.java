/*
 * Returns every stored device as one list; DeviceScanPresenter.scan reads it to skip devices
 * already saved.
 */
package com.evtera.domain.usecase;

import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Single;

import java.util.List;

public class DeviceListSource {

    private final RealmRepository<String, EvteRaDevice> repository;

    public DeviceListSource(RealmRepository<String, EvteRaDevice> deviceCache) {
        this.repository = deviceCache;
    }

    public Single<List<EvteRaDevice>> getDevices() {
        return repository.getAll();
    }
}

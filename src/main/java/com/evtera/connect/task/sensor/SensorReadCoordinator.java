/*
 * Reads one value from the AccelerometerReader and stores it on the given EvteRaDevice through
 * setVoltage. It then saves that same device object in the repository and emits it once the save
 * completes. The device passed in is changed in place, and a failed read skips both the update and
 * the save.
 */
package com.evtera.connect.task.sensor;

import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SensorReadCoordinator {
    private final RealmRepository<String, EvteRaDevice> sensorCache;
    private final AccelerometerReader reader;

    public SensorReadCoordinator(RealmRepository<String, EvteRaDevice> sensorCache,
                                 AccelerometerReader reader) {
        this.sensorCache = sensorCache;
        this.reader = reader;
    }

    public Single<EvteRaDevice> readSensor(EvteRaDevice device) {
        return reader.readSensor()
                .doOnSuccess(device::setVoltage)
                .map(sensor -> applyVoltage(device, sensor))
                .flatMap(this::persist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<EvteRaDevice> persist(EvteRaDevice device) {
        return sensorCache.save(device)
                .toSingle(() -> device);
    }

    private static EvteRaDevice applyVoltage(EvteRaDevice device, Float voltage) throws Exception {
        return device;
    }
}

/*
 * Builds TimeSync instances for Dagger: get creates a new TimeSync and fills its four fields from
 * the providers through TimeSyncInjector.
 */
package com.evtera.sync.time;

import com.evtera.ble.GattClient;
import com.evtera.repository.local.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeSyncFactory implements Factory<TimeSync> {

    private Provider<GattClient> deviceProvider;
    private Provider<UserRepository> repositoryProvider;
    private Provider<ClockSetter> clockSetterProvider;
    private Provider<ClockReader> clockReaderProvider;

    public TimeSyncFactory(Provider<GattClient> deviceProvider, Provider<UserRepository> repositoryProvider,
            Provider<ClockSetter> clockSetterProvider, Provider<ClockReader> clockReaderProvider) {
        this.deviceProvider = deviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.clockSetterProvider = clockSetterProvider;
        this.clockReaderProvider = clockReaderProvider;
    }

    /**
     * Returns a TimeSync with no fields set, which needs its dependencies injected before sync is
     * called.
     */
    public static TimeSync create(){
        return new TimeSync();
    }

    @Override
    public TimeSync get() {
        return newInstance();
    }

    /**
     * Each call queries every provider again, so whether the injected objects are shared between
     * instances depends on the providers' bindings.
     */
    public TimeSync newInstance() {
        TimeSync result = new TimeSync();
        TimeSyncInjector.injectDevice(result, deviceProvider.get());
        TimeSyncInjector.injectRepository(result, repositoryProvider.get());
        TimeSyncInjector.injectClockSetter(result, clockSetterProvider.get());
        TimeSyncInjector.injectClockReader(result, clockReaderProvider.get());
        return result;
    }
}

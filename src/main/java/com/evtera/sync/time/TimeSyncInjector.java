/*
 * Static setters that write TimeSync's package-private fields one at a time; TimeSyncFactory calls
 * the four base setters right after constructing an instance, and none of them check for null.
 */
package com.evtera.sync.time;

import com.evtera.ble.GattClient;
import com.evtera.repository.local.UserRepository;

public final class TimeSyncInjector  {

    /**
     * Each setter overwrites the field, so a later call replaces an earlier value.
     */
    public static void injectClockReader(TimeSync instance, ClockReader clockReader) {
        instance.clockReader = clockReader;
    }

    public static void injectClockSetter(TimeSync instance, ClockSetter clockSetter) {
        instance.clockSetter = clockSetter;
    }

    public static void injectDevice(TimeSync instance, GattClient device) {
        instance.device = device;
    }

    public static void injectRepository(TimeSync instance, UserRepository repository) {
        instance.repository = repository;
    }

    /** Same as injectDevice, under the name AppComponentImpl calls. */
    public static void injectGattClient(TimeSync target, GattClient value) {
        injectDevice(target, value);
    }

    /** Same as injectRepository, under the name AppComponentImpl calls. */
    public static void injectUserRepository(TimeSync target, UserRepository value) {
        injectRepository(target, value);
    }
}

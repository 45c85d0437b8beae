/*
 * Dagger Factory kept as one shared static instance; each get() returns a new DeviceTypeMapper,
 * which holds no state.
 */
package com.evtera.converter;

import dagger.internal.Factory;

public final class DeviceTypeMapperFactory implements Factory<DeviceTypeMapper> {
    private static final DeviceTypeMapperFactory INSTANCE = new DeviceTypeMapperFactory();

    public static DeviceTypeMapperFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public DeviceTypeMapper get() {
        return createMapper();
    }

    public DeviceTypeMapper createMapper() {
        return new DeviceTypeMapper();
    }
}

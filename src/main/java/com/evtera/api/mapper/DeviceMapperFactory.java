/*
 * Dagger factory for DeviceMapper; each get call fetches a DeviceTypeConverter from the provider
 * and wraps it in a new mapper, and create simply calls the constructor.
 */
package com.evtera.api.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceMapperFactory implements Factory<DeviceMapper> {
    private final Provider<DeviceTypeConverter> deviceTypeConverter;

    public DeviceMapperFactory(Provider<DeviceTypeConverter> deviceTypeConverter) {
        this.deviceTypeConverter = deviceTypeConverter;
    }

    public static DeviceMapperFactory create(Provider<DeviceTypeConverter> deviceTypeConverter) {
        return new DeviceMapperFactory(deviceTypeConverter);
    }

    @Override
    public DeviceMapper get() {
        return new DeviceMapper(deviceTypeConverter.get());
    }
}

/*
 * Dagger factory kept as one shared instance, though get still creates a new DeviceTypeConverter,
 * which has no fields, on every call.
 */
package com.evtera.api.mapper;

import dagger.internal.Factory;

public final class DeviceTypeConverterFactory implements Factory<DeviceTypeConverter> {
    private static final DeviceTypeConverterFactory INSTANCE = new DeviceTypeConverterFactory();

    public static DeviceTypeConverterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public DeviceTypeConverter get() {
        return new DeviceTypeConverter();
    }
}

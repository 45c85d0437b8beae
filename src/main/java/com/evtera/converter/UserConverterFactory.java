/*
 * Dagger Factory that creates a new UserConverter on each get(), taking the gender mapper and the
 * device type mapper from their providers. create is the static shorthand for the constructor.
 */
package com.evtera.converter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserConverterFactory implements Factory<UserConverter> {

    private final Provider<GenderMapper> genderMapperProvider;
    private final Provider<DeviceTypeMapper> deviceTypeProvider;

    public UserConverterFactory(Provider<GenderMapper> genderMapperProvider, Provider<DeviceTypeMapper> deviceTypeProvider) {
        this.genderMapperProvider = genderMapperProvider;
        this.deviceTypeProvider = deviceTypeProvider;
    }

    public static UserConverterFactory create(Provider<GenderMapper> genderMapperProvider, Provider<DeviceTypeMapper> deviceTypeProvider) {
        return new UserConverterFactory(genderMapperProvider, deviceTypeProvider);
    }

    @Override
    public UserConverter get() {
        return createConverter();
    }

    public UserConverter createConverter() {
        // The providers are queried on every call, so mapper instances are reused only if the
        // providers themselves cache them.
        return new UserConverter(genderMapperProvider.get(), deviceTypeProvider.get());
    }
}

/*
 * Dagger Factory that builds a new DetailConverter on each get(), taking its three dependencies
 * from the supplied javax.inject providers at that moment. create is a static shorthand for the
 * constructor.
 */
package com.evtera.converter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DetailConverterFactory implements Factory<DetailConverter> {
    private final Provider<DeviceTypeMapper> deviceTypeProvider;
    private final Provider<UserConverter> includeProvider;
    private final Provider<RemoteSummaryConverter> petProvider;

    public DetailConverterFactory(Provider<DeviceTypeMapper> deviceTypeProvider, Provider<UserConverter> includeProvider, Provider<RemoteSummaryConverter> petProvider) {
        this.deviceTypeProvider = deviceTypeProvider;
        this.includeProvider = includeProvider;
        this.petProvider = petProvider;
    }

    public static DetailConverterFactory create(Provider<DeviceTypeMapper> deviceTypeProvider, Provider<UserConverter> includeProvider, Provider<RemoteSummaryConverter> petProvider) {
        return new DetailConverterFactory(deviceTypeProvider, includeProvider, petProvider);
    }

    @Override
    public DetailConverter get() {
        return createConverter();
    }

    public DetailConverter createConverter() {
        // The providers are queried again on every call, so whether dependencies are shared
        // between converters depends on how those providers are scoped.
        return new DetailConverter(deviceTypeProvider.get(), includeProvider.get(), petProvider.get());
    }
}

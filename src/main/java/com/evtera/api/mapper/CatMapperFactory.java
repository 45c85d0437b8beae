/*
 * Dagger factory for CatMapper: each get call asks the provider for a GenderConverter and builds a
 * new mapper around it.
 */
package com.evtera.api.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CatMapperFactory implements Factory<CatMapper> {
    private final Provider<GenderConverter> genderConverter;

    public CatMapperFactory(Provider<GenderConverter> genderConverter) {
        this.genderConverter = genderConverter;
    }

    public static CatMapperFactory create(Provider<GenderConverter> genderConverter) {
        return new CatMapperFactory(genderConverter);
    }

    @Override
    public CatMapper get() {
        return new CatMapper(genderConverter.get());
    }
}

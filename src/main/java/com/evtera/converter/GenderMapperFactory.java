/*
 * Dagger Factory kept as one shared static instance; each get() returns a new GenderMapper.
 */
package com.evtera.converter;

import dagger.internal.Factory;

public final class GenderMapperFactory implements Factory<GenderMapper> {
    private static final GenderMapperFactory INSTANCE = new GenderMapperFactory();

    public static GenderMapperFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public GenderMapper get() {
        return createMapper();
    }

    public GenderMapper createMapper() {
        return new GenderMapper();
    }
}

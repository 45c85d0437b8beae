/*
 * Shared singleton Dagger factory whose get builds a new GenderConverter each call; the converter
 * has no fields.
 */
package com.evtera.api.mapper;

import dagger.internal.Factory;

public final class GenderConverterFactory implements Factory<GenderConverter> {
    private static final GenderConverterFactory INSTANCE = new GenderConverterFactory();

    public static GenderConverterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public GenderConverter get() {
        return new GenderConverter();
    }
}

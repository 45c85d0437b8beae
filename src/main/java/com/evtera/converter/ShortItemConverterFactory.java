/*
 * Dagger Factory kept as one shared static instance; its get() returns a new ShortItemConverter
 * each time, and that converter has no dependencies.
 */
package com.evtera.converter;

import dagger.internal.Factory;

public final class ShortItemConverterFactory implements Factory<ShortItemConverter> {
    private static final ShortItemConverterFactory INSTANCE = new ShortItemConverterFactory();

    public static ShortItemConverterFactory getInstance() {
        return INSTANCE;
    }

    public ShortItemConverter createConverter() {
        return new ShortItemConverter();
    }

    @Override
    public ShortItemConverter get() {
        return createConverter();
    }
}

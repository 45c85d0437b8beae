/*
 * Dagger Factory that builds a new ShortItemListConverter on each get(), wrapping whatever
 * ShortItemConverter its provider returns at that moment. create is the static shorthand for the
 * constructor.
 */
package com.evtera.converter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShortItemListConverterFactory implements Factory<ShortItemListConverter> {
    private final Provider<ShortItemConverter> shortItemConverterProvider;

    public ShortItemListConverterFactory(Provider<ShortItemConverter> shortItemConverterProvider) {
        this.shortItemConverterProvider = shortItemConverterProvider;
    }

    public static ShortItemListConverterFactory create(Provider<ShortItemConverter> shortItemConverterProvider) {
        return new ShortItemListConverterFactory(shortItemConverterProvider);
    }

    public ShortItemListConverter createConverter() {
        return new ShortItemListConverter(shortItemConverterProvider.get());
    }

    @Override
    public ShortItemListConverter get() {
        return createConverter();
    }
}

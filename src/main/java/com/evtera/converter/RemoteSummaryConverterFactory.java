/*
 * Dagger Factory that creates a new RemoteSummaryConverter on each get(), taking the
 * SortedItemsLoader from its provider at that time. create is a static shorthand for the
 * constructor.
 */
package com.evtera.converter;

import com.evtera.search.SortedItemsLoader;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemoteSummaryConverterFactory implements Factory<RemoteSummaryConverter> {
    private final Provider<SortedItemsLoader> repositoryProvider;

    public RemoteSummaryConverterFactory(Provider<SortedItemsLoader> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RemoteSummaryConverterFactory create(Provider<SortedItemsLoader> repositoryProvider) {
        return new RemoteSummaryConverterFactory(repositoryProvider);
    }

    public RemoteSummaryConverter createConverter() {
        // Each converter built here gets its own logger; it shares the loader with other
        // converters only if the provider returns the same instance.
        return new RemoteSummaryConverter(repositoryProvider.get());
    }

    @Override
    public RemoteSummaryConverter get() {
        return createConverter();
    }
}

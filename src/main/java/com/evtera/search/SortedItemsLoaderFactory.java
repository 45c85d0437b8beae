/*
 * Dagger factory that builds a new SortedItemsLoader on every get, taking both dependencies from
 * their providers each time. create only wraps the two providers and does not resolve them.
 */
package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.converter.ShortItemListConverter;

public final class SortedItemsLoaderFactory implements dagger.internal.Factory<SortedItemsLoader> {

    private final javax.inject.Provider<ApiService> settingsProvider;

    private final javax.inject.Provider<ShortItemListConverter> itemsProviderSource;

    public SortedItemsLoaderFactory(javax.inject.Provider<ApiService> settingsProvider, javax.inject.Provider<ShortItemListConverter> itemsProviderSource) {

        this.settingsProvider = settingsProvider;

        this.itemsProviderSource = itemsProviderSource;
    }

    public SortedItemsLoader build() {

        // The providers are resolved here rather than in the constructor, so each build uses
        // whatever instances they return at that moment.
        return new SortedItemsLoader(settingsProvider.get(), itemsProviderSource.get());
    }

    @Override
    public SortedItemsLoader get() {

        return build();
    }

    public static SortedItemsLoaderFactory create(javax.inject.Provider<ApiService> settingsProvider, javax.inject.Provider<ShortItemListConverter> itemsProviderSource) {

        return new SortedItemsLoaderFactory(settingsProvider, itemsProviderSource);
    }
}

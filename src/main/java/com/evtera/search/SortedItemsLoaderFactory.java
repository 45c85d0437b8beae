package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.converter.ShortItemListConverter;

public final class SortedItemsLoaderFactory implements a.a.b_2<SortedItemsLoader> {

    private final javax.a.a_2<ApiService> settingsProvider;

    private final javax.a.a_2<ShortItemListConverter> itemsProviderSource;

    public SortedItemsLoaderFactory(javax.a.a_2<ApiService> settingsProvider, javax.a.a_2<ShortItemListConverter> itemsProviderSource) {

        this.settingsProvider = settingsProvider;

        this.itemsProviderSource = itemsProviderSource;
    }

    /**
     * Both providers are queried on every build, not when the factory is created.
     */
    public SortedItemsLoader build() {

        return new SortedItemsLoader(settingsProvider.b(), itemsProviderSource.b());
    }

    /**
     * Each call returns a new SortedItemsLoader; no instance is kept.
     */
    @Override
    public Object b() {

        return build();
    }

    public static SortedItemsLoaderFactory create(javax.a.a_2<ApiService> settingsProvider, javax.a.a_2<ShortItemListConverter> itemsProviderSource) {

        return new SortedItemsLoaderFactory(settingsProvider, itemsProviderSource);
    }
}

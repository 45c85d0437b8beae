/*
 * Supplies ChartDataLoader instances for dependency injection. get delegates to createLoader,
 * which pulls an ApiService and a Context from the two providers on every call and passes them to
 * newInstance, so each get builds a new loader. The loader's constructor is package-private, so
 * code outside com.evtera.statistics reaches it through this class.
 */
package com.evtera.statistics;

import android.content.Context;

import com.evtera.network.api.ApiService;

public final class ChartDataLoaderFactory implements dagger.internal.Factory<ChartDataLoader> {

    private javax.inject.Provider<ApiService> dataSourceProvider;
    private javax.inject.Provider<Context> contextProvider;

    public ChartDataLoaderFactory(javax.inject.Provider<ApiService> dataSourceProvider,
            javax.inject.Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.contextProvider = contextProvider;
    }

    public static ChartDataLoader newInstance(ApiService dataSource, Context context) {
        return new ChartDataLoader(dataSource, context);
    }

    public ChartDataLoader createLoader() {
        return newInstance(dataSourceProvider.get(), contextProvider.get());
    }

    @Override
    public ChartDataLoader get() {
        return createLoader();
    }

}

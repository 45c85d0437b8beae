package com.evtera.statistics;

import android.content.Context;

import com.evtera.network.api.ApiService;

public final class ChartDataLoaderFactory implements a.a.b_2<ChartDataLoader> {

    private javax.a.a_2<ApiService> dataSourceProvider;
    private javax.a.a_2<Context> contextProvider;

    public static ChartDataLoader newInstance(ApiService dataSource, Context context) {
        return new ChartDataLoader(dataSource, context);
    }

    public ChartDataLoader createLoader() {
        return newInstance(dataSourceProvider.b(), contextProvider.b());
    }

    /**
     * Delegates to createLoader, so every call builds a new ChartDataLoader and none is cached.
     */
    @Override
    public Object b() {
        return createLoader();
    }

}

/*
 * Dagger-style factory for the refresher: it holds one provider per constructor dependency and
 * builds a refresher from them on demand. Each call to get or createRefresher asks every provider
 * for its value at that moment and constructs a new refresher. Whether refreshers share
 * dependencies therefore depends on how the providers are bound. The static create method only
 * wraps the providers in a new factory and resolves nothing.
 */
package com.evtera.domain.interactor.device;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CatMapper;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.converter.DetailConverter;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;

public final class ItemRefresherFactory implements dagger.internal.Factory<ItemRefresher> {

    /**
     * Providers are stored instead of their values, so dependency lookup waits until a refresher
     * is built.
     */
    private final javax.inject.Provider<RealmRepository<String, EvteRaDevice>> cacheProvider;

    private final javax.inject.Provider<ApiService> apiProvider;

    private final javax.inject.Provider<DeviceMapper> localDataSourceProvider;
    private final javax.inject.Provider<DetailConverter> syncerProvider;
    private final javax.inject.Provider<CatMapper> remoteProvider;

    public ItemRefresherFactory(javax.inject.Provider<RealmRepository<String, EvteRaDevice>> cacheProvider, javax.inject.Provider<ApiService> apiProvider, javax.inject.Provider<DeviceMapper> localDataSourceProvider,
                                javax.inject.Provider<DetailConverter> syncerProvider, javax.inject.Provider<CatMapper> remoteProvider) {
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.syncerProvider = syncerProvider;
        this.remoteProvider = remoteProvider;
    }

    /**
     * Delegates to createRefresher, so both entry points return a new instance on every call.
     */
    @Override
    public ItemRefresher get() {
        return createRefresher();
    }

    public static ItemRefresherFactory create(javax.inject.Provider<RealmRepository<String, EvteRaDevice>> cache, javax.inject.Provider<ApiService> api,
                                              javax.inject.Provider<DeviceMapper> localDataSource,
                                              javax.inject.Provider<DetailConverter> syncer,
                                              javax.inject.Provider<CatMapper> remote) {
        return new ItemRefresherFactory(cache, api, localDataSource, syncer, remote);
    }

    /**
     * Argument order must match the refresher constructor: cache, api, device mapper, converter,
     * cat mapper.
     */
    public ItemRefresher createRefresher() {
        return new ItemRefresher(
                cacheProvider.get(),
                apiProvider.get(),
                localDataSourceProvider.get(),
                syncerProvider.get(),
                remoteProvider.get()
        );
    }
}

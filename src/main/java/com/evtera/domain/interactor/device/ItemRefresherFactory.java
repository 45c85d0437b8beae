package com.evtera.domain.interactor.device;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CatMapper;
import com.evtera.api.mapper.DeviceMapper;
import com.evtera.converter.DetailConverter;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.b.b.response.Device;

/**
 * Builds an ItemRefresher from five providers. Each call to b() or createRefresher makes a new
 * instance.
 */
public final class ItemRefresherFactory implements a.a.b_2<ItemRefresher> {

    private final javax.a.a_2<RealmRepository<String, Device>> cacheProvider;

    private final javax.a.a_2<ApiService> apiProvider;

    private final javax.a.a_2<DeviceMapper> localDataSourceProvider;
    private final javax.a.a_2<DetailConverter> syncerProvider;
    private final javax.a.a_2<CatMapper> remoteProvider;

    /**
     * Providers are stored, not resolved. Each one's b() is called once per refresher created, so
     * every refresher gets what the providers return at that moment.
     */
    public ItemRefresherFactory(javax.a.a_2<RealmRepository<String, Device>> cacheProvider, javax.a.a_2<ApiService> apiProvider, javax.a.a_2<DeviceMapper> localDataSourceProvider,
                                javax.a.a_2<DetailConverter> syncerProvider, javax.a.a_2<CatMapper> remoteProvider) {
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.syncerProvider = syncerProvider;
        this.remoteProvider = remoteProvider;
    }

    /**
     * Returns the refresher as Object for the interface. createRefresher gives the typed result.
     */
    @Override
    public Object b() {
        return createRefresher();
    }

    /**
     * Static entry point equal to calling the constructor.
     */
    public static ItemRefresherFactory create(javax.a.a_2<RealmRepository<String, Device>> cache, javax.a.a_2<ApiService> api,
                                              javax.a.a_2<DeviceMapper> localDataSource,
                                              javax.a.a_2<DetailConverter> syncer,
                                              javax.a.a_2<CatMapper> remote) {
        return new ItemRefresherFactory(cache, api, localDataSource, syncer, remote);
    }

    public ItemRefresher createRefresher() {
        // Arguments follow the ItemRefresher constructor order: cache, api, localDataSource,
        // syncer, remote.
        return new ItemRefresher(
                cacheProvider.b(),
                apiProvider.b(),
                localDataSourceProvider.b(),
                syncerProvider.b(),
                remoteProvider.b()
        );
    }
}

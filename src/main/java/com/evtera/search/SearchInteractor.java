/*
 * Creates a new device settings entry on the server for a serial. It builds an empty
 * DeviceSettings, sets only the serial, maps it to a request body and posts it with
 * createSettings. The response is converted back into DeviceSettings and delivered on the main
 * thread.
 */
package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CustomMealMapper;
import com.evtera.converter.ShortItemConverter;
import com.evtera.ui.model.DeviceSettings;

import io.reactivex.Single;

public class SearchInteractor {

    private final ApiService settings;

    private final CustomMealMapper searchApi;

    private final ShortItemConverter resultStore;

    public SearchInteractor(ApiService settings, CustomMealMapper searchApi, ShortItemConverter resultStore) {

        this.settings = settings;

        this.searchApi = searchApi;

        this.resultStore = resultStore;
    }

    public Single<DeviceSettings> search(final String serial) {

        // The new DeviceSettings is built when search is called, so each call posts its own
        // object.
        return Single.just(new DeviceSettings())
                .doOnSuccess(s -> setQuery(serial, s))

                .map(searchApi)

                .flatMap(settings::createSettings)

                .map(resultStore)

                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static void setQuery(String serial, DeviceSettings s) throws Exception {
        s.setSerial(serial);
    }
}

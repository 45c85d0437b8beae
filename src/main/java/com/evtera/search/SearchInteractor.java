package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CustomMealMapper;
import com.evtera.converter.ShortItemConverter;
import com.evtera.ui.model.DeviceSettings;

import io.b.s;

public class SearchInteractor {

    private final ApiService settings;

    private final CustomMealMapper searchApi;

    private final ShortItemConverter resultStore;

    public SearchInteractor(ApiService settings, CustomMealMapper searchApi, ShortItemConverter resultStore) {

        this.settings = settings;

        this.searchApi = searchApi;

        this.resultStore = resultStore;
    }

    /**
     * Creates remote settings from a fresh DeviceSettings that carries only the given serial.
     * Every other field keeps its constructor default. The server result is converted before it is
     * emitted.
     */
    public s<DeviceSettings> search(final String serial) {

        return s.b(new DeviceSettings())
                .b(s -> setQuery(serial, s))

                .e(searchApi)

                .a(settings::createSettings)

                .e(resultStore)

                .a(io.b.a.b.a_2.a())

                .b(io.b.h.a_2.b());
    }

    private static void setQuery(String serial, DeviceSettings s) throws Exception {
        s.setSerial(serial);
    }
}

package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CustomMealMapper;
import com.evtera.converter.ShortItemConverter;
import com.evtera.network.model.SingleDocument;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;

import io.b.n;
import io.b.s;
import io.b.u;

import java.util.Objects;

public class SearchQueryLoader {

    private final ApiService settings;

    private final CustomMealMapper searchApi;

    private final ShortItemConverter resultStore;

    private final RealmRepository<String, Schedule> realmCache;

    public SearchQueryLoader(ApiService settings, CustomMealMapper searchApi, ShortItemConverter resultStore, RealmRepository<String, Schedule> realmCache) {

        this.settings = settings;

        this.searchApi = searchApi;

        this.resultStore = resultStore;

        this.realmCache = realmCache;
    }

    /**
     * A null name fails with IllegalArgumentException before any network call. Otherwise the
     * mapped settings are sent as an update under that name.
     */
    public s<DeviceSettings> search(DeviceSettings deviceSettings) {

        final String name = deviceSettings.getName();

        if (name == null) {

            return s.b(new IllegalArgumentException());

        } else {

            return s.b(name)

                    .a(s.b(deviceSettings).e(searchApi), settings::updateSettings)

                    .a(t -> {

                        return queryThenDefault(deviceSettings, t);
                    })

                    .e(resultStore)

                    .a(io.b.a.b.a_2.a())

                    .b(io.b.h.a_2.b());
        }
    }

    /**
     * This overload takes the settings first and hands each server document to cacheDocument.
     */
    private u<SingleDocument> queryThenDefault(final DeviceSettings deviceSettings, s<SingleDocument> t) {

        return t.a(document -> cacheDocument(deviceSettings, document));
    }

    private u<SingleDocument> cacheDocument(final DeviceSettings deviceSettings, SingleDocument document) {

        // The argument order selects the generic overload below. That overload updates the cached
        // schedules and then emits the document again.
        return queryThenDefault(document, deviceSettings);
    }

    // Writes the updated settings into every cached schedule using them, then emits the given value.
    private <T> s<T> queryThenDefault(T t, final DeviceSettings deviceSettings) {

        return realmCache.getAll()

                .a(io.b.h.a_2.b())

                .c(n::a)

                .a((Schedule schedule) -> sameAs(deviceSettings, schedule))

                .a((Schedule schedule) -> applyTo(deviceSettings, schedule))

                .d(realmCache::save)

                .b(() -> identity(t))

                .a(io.b.h.a_2.b());
    }

    /**
     * Matches by name and mode only, and two nulls count as equal. Schedules without settings are
     * skipped. A matching schedule receives the whole new settings object, not just the changed
     * fields.
     */
    private static boolean sameAs(DeviceSettings s, Schedule schedule) throws Exception {

        return schedule.getSettings() != null &&

                Objects.equals(s.getName(), schedule.getSettings().getName()) &&

                Objects.equals(s.getMode(), schedule.getSettings().getMode());
    }

    private static void applyTo(DeviceSettings s, Schedule schedule) throws Exception {

        schedule.setDeviceSettings(s);
    }

    private static <T> T identity(T t) throws Exception {

        return t;
    }
}

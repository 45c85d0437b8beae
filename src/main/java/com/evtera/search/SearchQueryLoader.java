/*
 * Updates an existing device settings entry on the server, then writes the change into the local
 * schedule cache. search zips the entry's name with the mapped request body and calls
 * updateSettings, which yields a Single that the first queryThenDefault overload subscribes to.
 * For the response document, cacheDocument calls the second overload. That overload replaces the
 * settings of each cached schedule with the same name and mode, saves it and re-emits the
 * document. The document is finally converted into DeviceSettings on the main thread.
 */
package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.CustomMealMapper;
import com.evtera.converter.ShortItemConverter;
import com.evtera.network.model.SingleDocument;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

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

    public Single<DeviceSettings> search(DeviceSettings deviceSettings) {

        final String name = deviceSettings.getName();

        // A null name fails the Single with IllegalArgumentException, and nothing is sent to the
        // server.
        if (name == null) {

            return Single.error(new IllegalArgumentException());

        } else {

            return Single.just(name)

                    .zipWith(Single.just(deviceSettings).map(searchApi), settings::updateSettings)

                    .flatMap(t -> {

                        // t is the Single returned by updateSettings, which the zip emits as a
                        // plain value, so it must be flattened here before the cache step can run.
                        return queryThenDefault(deviceSettings, t);
                    })

                    .map(resultStore)

                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
    }

    /**
     * This overload is chosen for (DeviceSettings, Single) arguments. It subscribes to the update
     * request and starts the cache write only after the server replies.
     */
    private <D extends SingleDocument> SingleSource<D> queryThenDefault(final DeviceSettings deviceSettings, Single<D> t) {

        return t.flatMap(document -> cacheDocument(deviceSettings, document));
    }

    private <D extends SingleDocument> SingleSource<D> cacheDocument(final DeviceSettings deviceSettings, D document) {

        // The argument order (document, deviceSettings) selects the generic overload below rather
        // than this class's other queryThenDefault.
        return queryThenDefault(document, deviceSettings);
    }

    // Writes the updated settings into every cached schedule using them, then emits the given value.
    private <T> Single<T> queryThenDefault(T t, final DeviceSettings deviceSettings) {

        // With no matching schedule, the Completable finishes immediately and the document is
        // still emitted. A failed save fails the search.
        return realmCache.getAll()

                .observeOn(io.reactivex.schedulers.Schedulers.io())

                .flatMapObservable(Observable::fromIterable)

                .filter((Schedule schedule) -> sameAs(deviceSettings, schedule))

                .doOnNext((Schedule schedule) -> applyTo(deviceSettings, schedule))

                .flatMapCompletable(realmCache::save)

                .toSingle(() -> identity(t))

                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static boolean sameAs(DeviceSettings s, Schedule schedule) throws Exception {

        // Matches on name and mode instead of equals, so a cached copy that differs in other
        // fields is still replaced. The null check stops schedules without settings before getName
        // is called.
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

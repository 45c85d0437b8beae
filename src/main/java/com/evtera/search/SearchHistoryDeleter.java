/*
 * Deletes a device settings entry on the server, then detaches it from the locally cached
 * schedules. The server delete comes first. Only when it completes does the deferred local pass
 * load every cached schedule, null the settings of those whose settings equal the deleted entry
 * and save each one. A server error skips the local pass, and completion is delivered on the main
 * thread.
 */
package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;

import io.reactivex.Observable;

public class SearchHistoryDeleter {

    private final ApiService settings;

    private final RealmRepository<String, Schedule> realmCache;

    public SearchHistoryDeleter(ApiService settings, RealmRepository<String, Schedule> realmCache) {

        this.settings = settings;

        this.realmCache = realmCache;
    }

    public io.reactivex.Completable delete(final DeviceSettings s) {

        // The entry is deleted by name, and s.getName() is read when delete is called, not at
        // subscription.
        return settings.deleteSettings(s.getName())

                .andThen(io.reactivex.Completable.defer(() -> deleteAsyncFor(s)))

                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private io.reactivex.CompletableSource deleteAsyncFor(DeviceSettings s) throws Exception {
        return deleteMatching(s);
    }

    // Unlinks the deleted settings from every cached schedule that uses them.
    private io.reactivex.Completable deleteMatching(final DeviceSettings s) {

        // If no schedule matches, flatMapCompletable completes at once. An error from any save
        // fails the whole delete.
        return realmCache.getAll()

                .observeOn(io.reactivex.schedulers.Schedulers.io())

                .flatMapObservable(Observable::fromIterable)

                .filter((Schedule schedule) -> matches(s, schedule))

                .doOnNext((Schedule schedule) -> clearSelection(schedule))

                .flatMapCompletable(realmCache::save)

                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static boolean matches(DeviceSettings s, Schedule schedule) throws Exception {

        // Matching relies on DeviceSettings.equals, and under the equals contract a schedule with
        // null settings never matches.
        return s.equals(schedule.getSettings());
    }

    private static void clearSelection(Schedule schedule) throws Exception {

        schedule.setDeviceSettings(null);
    }
}

/*
 * Replaces the local schedule cache with the schedules from a server list document. The document
 * is converted to schedules, then every cached schedule is deleted, then each converted schedule
 * is saved. The Completable finishes when all saves are done. The work runs on io and completion
 * is delivered on the main thread.
 */
package com.evtera.sync;

import com.evtera.converter.FilteredSummaryListConverter;
import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Schedule;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

public class ItemCacheUpdater {

    private final FilteredSummaryListConverter store;

    private final RealmRepository<String, Schedule> repository;

    public ItemCacheUpdater(RealmRepository<String, Schedule> repository, FilteredSummaryListConverter store) {

        this.repository = repository;

        this.store = store;
    }

    // Replaces all cached schedules with the ones in the document.
    public Completable update(final ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument> document) {

        // The conversion runs before deleteAll, so a conversion error leaves the cache untouched.
        // A failure after the delete can leave the cache empty or only partly refilled.
        return Single.just(document)

                .map(store)

                .flatMap(this::updateCacheAll)

                .observeOn(Schedulers.io())

                .flatMapObservable(Observable::fromIterable)

                .flatMapSingle(this::updateCache)

                .observeOn(Schedulers.io())

                .toList()

                .ignoreElement()

                .observeOn(AndroidSchedulers.mainThread())

                .subscribeOn(Schedulers.io());
    }

    /**
     * Re-emits its input only after deleteAll completes, which puts the wipe ahead of any save.
     */
    private <T> Single<T> updateCacheAll(T t) {

        return repository.deleteAll().toSingle(() -> identityValue(t));
    }

    private Single<Schedule> updateCache(Schedule schedule) {

        // Turns each save into a Single for flatMapSingle. The saves are not ordered against each
        // other, and toList only waits for all of them before ignoreElement drops the collected
        // schedules.
        return repository.save(schedule).toSingle(() -> identityItem(schedule));
    }

    private static <T> T identityValue(T t) throws Exception {
        return t;
    }

    private static Schedule identityItem(Schedule t) throws Exception {
        return t;
    }
}

/*
 * Converts one server schedule document into a Schedule and saves it to the local cache. If the
 * converted schedule has no name, it completes without writing anything. Completion is delivered
 * on the main thread.
 */
package com.evtera.sync;

import android.text.TextUtils;

import com.evtera.converter.SummaryConverter;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Schedule;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

public class ItemSaveAction {

    private final RealmRepository<String, Schedule> repository;

    private final SummaryConverter mediaStore;

    public ItemSaveAction(RealmRepository<String, Schedule> repository, SummaryConverter mediaStore) {

        this.repository = repository;

        this.mediaStore = mediaStore;
    }

    public Completable save(final SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument> document) {

        // subscribeOn puts both the conversion and the save on io, and only the completion signal
        // moves to the main thread.
        return Single.just(document)

                .map(mediaStore)

                .flatMapCompletable(this::saveIfNamed)

                .observeOn(AndroidSchedulers.mainThread())

                .subscribeOn(Schedulers.io());
    }

    private Completable saveIfNamed(Schedule schedule) {

        // TextUtils.isEmpty treats null and "" alike. A schedule with either name is skipped, and
        // the Completable still succeeds.
        return TextUtils.isEmpty(schedule.getName()) ? Completable.complete() : repository.save(schedule).observeOn(Schedulers.io());
    }
}

package com.evtera.sync;

import com.evtera.converter.FilteredSummaryListConverter;
import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.Schedule;

import io.b.n;
import io.b.s;

public class ItemCacheUpdater {

    private final FilteredSummaryListConverter store;

    private final RealmRepository<String, Schedule> repository;

    public ItemCacheUpdater(RealmRepository<String, Schedule> repository, FilteredSummaryListConverter store) {

        this.repository = repository;

        this.store = store;
    }

    // Replaces all cached schedules with the ones in the document.
    public io.b.b_2 update(final ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument> document) {

        // Conversion happens before the delete, so the delete runs only once a converted list
        // exists. Every cached schedule is removed before any save. If a save fails, the cache
        // keeps only the schedules already saved, and an empty list leaves the cache empty.
        return s.b(document)

                .e(store)

                .a(this::updateCacheAll)

                .a(io.b.h.a_2.b())

                .c(n::a)

                .f(this::updateCache)

                .a(io.b.h.a_2.b())

                .h()

                .b()

                .a(io.b.a.b.a_2.a())

                .b(io.b.h.a_2.b());
    }

    private <T> s<T> updateCacheAll(T t) {

        // Emits the given value only after deleteAll completes.
        return repository.deleteAll().b(() -> identityValue(t));
    }

    private s<Schedule> updateCache(Schedule schedule) {

        return repository.save(schedule).b(() -> identityItem(schedule));
    }

    private static <T> T identityValue(T t) throws Exception {
        return t;
    }

    private static Schedule identityItem(Schedule t) throws Exception {
        return t;
    }
}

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

import io.b.s;

public class ItemSaveAction {

    private final RealmRepository<String, Schedule> repository;

    private final SummaryConverter mediaStore;

    public ItemSaveAction(RealmRepository<String, Schedule> repository, SummaryConverter mediaStore) {

        this.repository = repository;

        this.mediaStore = mediaStore;
    }

    public io.b.b_2 save(final SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument> document) {

        return s.b(document)

                .e(mediaStore)

                .d(this::saveIfNamed)

                .a(io.b.a.b.a_2.a())

                .b(io.b.h.a_2.b());
    }

    /**
     * A schedule with a null or empty name is not saved. Only named schedules reach the
     * repository, which is keyed by strings.
     */
    private io.b.b_2 saveIfNamed(Schedule schedule) {

        return TextUtils.isEmpty(schedule.getName()) ? io.b.b_2.a() : repository.save(schedule).a(io.b.h.a_2.b());
    }
}

package com.evtera.search;

import com.evtera.network.api.ApiService;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;

import io.b.n;

public class SearchHistoryDeleter {

    private final ApiService settings;

    private final RealmRepository<String, Schedule> realmCache;

    public SearchHistoryDeleter(ApiService settings, RealmRepository<String, Schedule> realmCache) {

        this.settings = settings;

        this.realmCache = realmCache;
    }

    /**
     * Deletes the settings remotely by name first. Cached schedules are unlinked only after that
     * call.
     */
    public io.b.b_2 delete(final DeviceSettings s) {

        return settings.deleteSettings(s.getName())

                .b(io.b.b_2.a(() -> deleteAsyncFor(s)))

                .a(io.b.a.b.a_2.a())

                .b(io.b.h.a_2.b());
    }

    private io.b.d_2 deleteAsyncFor(DeviceSettings s) throws Exception {
        return deleteMatching(s);
    }

    // Unlinks the deleted settings from every cached schedule that uses them.
    private io.b.b_2 deleteMatching(final DeviceSettings s) {

        return realmCache.getAll()

                .a(io.b.h.a_2.b())

                .c(n::a)

                .a((Schedule schedule) -> matches(s, schedule))

                .a((Schedule schedule) -> clearSelection(schedule))

                .d(realmCache::save)

                .a(io.b.h.a_2.b());
    }

    /**
     * Uses DeviceSettings equality, so a schedule with null settings never matches.
     * SearchQueryLoader instead matches on name and mode.
     */
    private static boolean matches(DeviceSettings s, Schedule schedule) throws Exception {

        return s.equals(schedule.getSettings());
    }

    private static void clearSelection(Schedule schedule) throws Exception {

        schedule.setDeviceSettings(null);
    }
}

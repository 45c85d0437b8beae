/*
 * Stores feeding schedules in Realm and exposes them as RxJava streams keyed by device guid.
 * MealMapper turns a Schedule into a RealmScheduleFeedings row with child day, time and meal-type
 * records, and turns it back. Private helpers do the Realm work, and the public methods wrap them
 * in fromAction or fromCallable, so nothing runs until subscription. Work always runs on the
 * Android main thread, where the single Realm field is used.
 */
package com.evtera.repository.realm;

import android.text.TextUtils;

import com.evtera.repository.realm.meal.RealmFeedingDay;
import com.evtera.repository.realm.meal.RealmMealType;
import com.evtera.repository.realm.meal.RealmScheduleFeedings;
import com.evtera.repository.realm.meal.RealmScheduleTime;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmMealRepository extends RealmRepository<String, Schedule> {

    /**
     * Copies DeviceSettings into RealmMealType columns with different names: name to name, serial
     * to title, model to subtitle, firmware to description, and mode to mealType; fromRealm reads
     * the same pairings back.
     */
    private class MealMapper extends RealmMapper<RealmScheduleFeedings, Schedule> {

        public RealmScheduleFeedings toRealm(Schedule data) {
            final RealmList<RealmFeedingDay> days = new RealmList<>();
            final RealmList<RealmScheduleTime> times = new RealmList<>();
            for (int day: data.getDays()) {
                days.a(new RealmFeedingDay(day));
            }
            for (ScheduleTime time: data.getTimes()) {
                times.a(new RealmScheduleTime(time.getHour(), time.getMinute()));
            }
            final RealmMealType realmMealType = new RealmMealType();
            DeviceSettings settings = data.getSettings();
            // With null settings, an empty RealmMealType is still attached, and fromRealm later
            // reads it as blank settings because its title is unset.
            if (settings != null) {
                realmMealType.setName(settings.getName());
                realmMealType.setTitle(settings.getSerial());
                realmMealType.setSubtitle(settings.getModel());
                realmMealType.setDescription(settings.getFirmware());
                realmMealType.setMealType(settings.getMode());
            }

            return new RealmScheduleFeedings(data.getName(), data.getLabel(),
                    days, times, realmMealType, data.isEnabled());
        }

        public Schedule fromRealm(RealmScheduleFeedings data) {
            if (data == null) {
                return null;
            }
            final RealmList<RealmFeedingDay> feedingDays = data.getFeedingDays();
            final RealmList<RealmScheduleTime> feedingTimes = data.getScheduleTimes();
            // The lists are pre-sized to the Realm list lengths and filled in stored order, so the
            // order of days and times survives a round trip.
            final List<Integer> days = new ArrayList<>(feedingDays.size());
            final List<ScheduleTime> times = new ArrayList<>(feedingTimes.size());

            for (RealmFeedingDay day: feedingDays) {
                days.add(day.getDay());
            }
            for (RealmScheduleTime time: feedingTimes) {
                times.add(new ScheduleTime(time.getHour(), time.getMinute()));
            }
            RealmMealType realmMealType = data.getMealType();
            DeviceSettings settings = new DeviceSettings();
            // Settings are copied only when the serial (stored as title) is non-empty; otherwise
            // the schedule gets a fresh DeviceSettings, even if other columns hold values.
            if (!TextUtils.isEmpty(realmMealType.getTitle())) {
                settings.setName(realmMealType.getName());
                settings.setSerial(realmMealType.getTitle());
                settings.setModel(realmMealType.getSubtitle());
                settings.setFirmware(realmMealType.getDescription());
                settings.setMode(realmMealType.getMealType());
            }
            // The row id becomes the schedule id, and the row's name becomes its label.
            Schedule schedule = new Schedule(data.getId(), days, times, settings, data.isEnabled());
            schedule.setLabel(data.getName());
            return schedule;
        }

        public List<Schedule> fromRealmList(List<RealmScheduleFeedings> scheduleFeedings) {
            List<Schedule> scheduleList = new ArrayList<>();
            for (RealmScheduleFeedings feedings : scheduleFeedings) {
                scheduleList.add(fromRealm(feedings));
            }
            return scheduleList;
        }
    }

    /**
     * Single Realm used by every helper, reached only from the main thread through subscribeOn.
     */
    private final Realm realm;
    private final MealMapper mapper;

    public RealmMealRepository(Realm realm) {
        this.realm = realm;
        this.mapper = new MealMapper();
    }

    // T R A N S A C T I O N S //

    private void saveSchedule(Schedule data) throws Exception {
        realm.b();
        realm.b(mapper.toRealm(data));
        realm.c();
    }

    private void clearAll() throws Exception {
        realm.b();

        // Child record types are cleared along with the schedules, so no orphaned days, times or
        // meal types remain.
        realm.b(RealmMealType.class);
        realm.b(RealmFeedingDay.class);
        realm.b(RealmScheduleTime.class);
        realm.b(RealmScheduleFeedings.class);

        realm.c();
    }

    /**
     * A guid with no stored schedule is a no-op rather than an error.
     */
    private void removeSchedule(String deviceGuid) throws Exception {
        realm.b();
        RealmScheduleFeedings feedings = realm.a(RealmScheduleFeedings.class).a("deviceGuid", deviceGuid).b();
        if (feedings != null) {
            feedings.y();
        }
        realm.c();
    }

    // Q U E R I E S //

    private Schedule querySchedule(String deviceGuid) throws Exception {
        // When nothing matches, the mapper returns null, which Single.fromCallable delivers as an
        // error instead of a value.
        RealmScheduleFeedings feedings = realm.a(RealmScheduleFeedings.class).a("deviceGuid", deviceGuid).b();
        return mapper.fromRealm(feedings);
    }

    private List queryAll() throws Exception {
        return mapper.fromRealmList(realm.a(RealmScheduleFeedings.class).a());
    }

    // R E P O S I T O R Y //

    @Override
    public Completable save(Schedule data) {
        return Completable.fromAction(() -> saveSchedule(data)).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<Schedule>> getAll() {
        return Single.<List<Schedule>>fromCallable(this::queryAll).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Schedule> get(String uuidOfDevice) {
        // The uuid argument is matched against the deviceGuid field.
        return Single.fromCallable(() -> querySchedule(uuidOfDevice)).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromAction(this::clearAll).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable delete(String uuidOfDevice) {
        return Completable.fromAction(() -> removeSchedule(uuidOfDevice)).subscribeOn(AndroidSchedulers.mainThread());
    }
}

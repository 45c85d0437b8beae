/*
 * Sends a feeding schedule to both the feeder device and the server, then records it locally. sync
 * looks up the device's stored schedule by uuid and uses an empty Schedule on any lookup error.
 * syncSchedule then either creates a new remote schedule or updates the existing one. Both paths
 * first pass the schedule through validateSchedule and write it to the device. The server response
 * becomes a Schedule that is enabled and labelled with the device uuid, and the device is marked
 * synced. saveAndCache then refreshes the device and saves the schedule to the realm cache.
 */
package com.evtera.sync;

import android.text.TextUtils;

import com.evtera.domain.food.FoodService;
import com.evtera.sync.status.FeederScheduleWriter;
import com.evtera.domain.interactor.device.ItemRefresher;
import com.evtera.domain.usecase.DeviceInfoLookup;
import com.evtera.network.api.ApiService;
import com.evtera.api.mapper.ScheduleFeedingMapper;
import com.evtera.converter.RemoteSummaryConverter;
import com.evtera.network.model.DataWrapper;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.b.b.response.FeedingSchedule;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;
import com.evtera.logging.AppLogger;
import com.evtera.exception.limit.LimitCauseException;
import com.evtera.exception.limit.NoOpeningsException;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;

import java.util.List;

public class MediaSyncer {

    private final FeederScheduleWriter syncApi;

    private final DeviceInfoLookup resultStore;

    private final RealmRepository<String, Schedule> cache;

    private final ScheduleFeedingMapper itemSource;

    private final RemoteSummaryConverter detailsSource;

    private final ItemRefresher mediaParser;

    private final FoodService downloader;

    private final ApiService settings;

    private final AppLogger transport;

    public MediaSyncer(FeederScheduleWriter syncApi, RealmRepository<String, Schedule> cache, ApiService settings, ScheduleFeedingMapper itemSource, RemoteSummaryConverter detailsSource, DeviceInfoLookup resultStore, ItemRefresher mediaParser, FoodService downloader) {

        transport = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

        this.syncApi = syncApi;

        this.cache = cache;

        this.settings = settings;

        this.itemSource = itemSource;

        this.detailsSource = detailsSource;

        this.resultStore = resultStore;

        this.mediaParser = mediaParser;

        this.downloader = downloader;
    }

    public Completable sync(final EvteRaDevice device, final List<Integer> days, final List<ScheduleTime> times, final DeviceSettings status) {

        // onErrorReturn turns any lookup error into a fresh Schedule, so sync carries on instead
        // of failing.
        return resultStore.findInfo(device.getUuid())

                .observeOn(Schedulers.io())

                .onErrorReturn(MediaSyncer::emptyItem)

                .flatMap(s -> syncFor(status, days, times, s, device))

                .map(SingleDocument::getData)

                .map(detailsSource)

                .doOnSuccess(MediaSyncer::markComplete)

                .doOnSuccess(s -> markSaved(device, s))

                .doOnSuccess(s -> setId(device, s))

                .flatMapCompletable(s -> saveOrDone(device, s))

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread());
    }

    private SingleSource<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> syncFor(DeviceSettings status, List<Integer> days, List<ScheduleTime> times, Schedule s, EvteRaDevice device) throws Exception {

        return syncSchedule(days, times, status, s, device);
    }

    private static Schedule emptyItem(Throwable t) throws Exception {

        return new Schedule();
    }

    // Creates a new schedule remotely when it has no name or settings yet, otherwise updates the existing one.
    private Single<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> syncSchedule(List<Integer> days, List<ScheduleTime> times, DeviceSettings status, Schedule schedule, final EvteRaDevice device) {

        // The name is captured before the update path mutates the schedule, and it is the id later
        // passed to updateSchedule.
        final String name = schedule.getName();

        if (TextUtils.isEmpty(name) || schedule.getSettings() == null) {

            // The create path builds a new Schedule with a null name, the given days, times and
            // status, and takes only the enabled flag from the stored schedule. computeOpenings is
            // not called on this path.
            return Single.just(new Schedule(null, days, times, status, schedule.isEnabled()))

                    .flatMap(t -> fetchOrCache(device, t))

                    .flatMap(t -> fetchAgain(device, t))

                    .map(itemSource)

                    .flatMap(settings::createSchedule);

        } else {

            // The stored object is changed in place. computeOpenings runs with the new days and
            // times while the schedule still holds the old ones, and only then are days, times and
            // settings replaced.
            schedule.computeOpenings(days, times);

            schedule.setDays(days);

            schedule.setTimes(times);

            schedule.setDeviceSettings(status);

            return Single.just(schedule)

                    .flatMap(t -> fetchMissing(device, t))

                    .flatMap(t -> fetchAndStoreFor(device, t))

                    .map(itemSource)

                    .flatMap(t -> saveToDisk(name, t));
        }
    }

    private SingleSource<Schedule> fetchMissing(EvteRaDevice device, Schedule t) throws Exception {

        return fetchWithStatus(t, device);
    }

    private SingleSource<Schedule> fetchAgain(EvteRaDevice device, Schedule t) throws Exception {

        return fetchAndStore(t, device);
    }

    private SingleSource<Schedule> fetchAndStoreFor(EvteRaDevice device, Schedule t) throws Exception {

        return fetchAndStore(t, device);
    }

    private SingleSource<Schedule> fetchOrCache(EvteRaDevice device, Schedule t) throws Exception {

        return fetchWithStatus(t, device);
    }

    private SingleSource saveToDisk(String name, DataWrapper t) throws Exception {

        return settings.updateSchedule(name, t);
    }

    private static SingleSource<Schedule> wrapError(Throwable t) throws Exception {

        return Single.error(new LimitCauseException(t));
    }

    private static SingleSource<Schedule> recoverFrom(Schedule schedule, Throwable t) throws Exception {

        // Only NoOpeningsException is recovered, and the schedule then proceeds unchanged. Every
        // other error is re-emitted.
        return t instanceof NoOpeningsException ? Single.just(schedule) : Single.error(t);
    }

    private Single<Schedule> fetchWithStatus(final Schedule s, final EvteRaDevice device) {

        // The second onErrorResumeNext also sees errors re-emitted by recoverFrom. Every failure
        // except NoOpeningsException therefore reaches the caller as a LimitCauseException
        // wrapping the original.
        return downloader.validateSchedule(s, device)

                .onErrorResumeNext(t -> recoverFrom(s, t))

                .onErrorResumeNext(MediaSyncer::wrapError);
    }

    private Completable saveAndCache(final EvteRaDevice device, Schedule schedule) {

        // The device gets the converted schedule's name as its schedule id before
        // ItemRefresher.refresh is called with it. The refresh result is discarded, and the cache
        // save is subscribed only after the refresh completes.
        return Single.just(device)

                .observeOn(Schedulers.io())

                .doOnSuccess(s -> publish(schedule, s))

                .flatMap(mediaParser::refresh)

                .ignoreElement()

                .observeOn(AndroidSchedulers.mainThread())

                .andThen(cacheItem(schedule));
    }

    private Completable cacheItem(Schedule s) {

        return cache.save(s);
    }

    // Writes the schedule to the device, then emits it again.
    private Single<Schedule> fetchAndStore(final Schedule schedule, EvteRaDevice device) {

        // Starting from Single.just(device) defers writeSchedules until subscription. toSingle
        // then re-emits the same schedule for the mapping step that follows.
        return Single.just(device)

                .flatMapCompletable(t -> storeToNetwork(schedule, t))

                .toSingle(() -> passthrough(schedule))

                .observeOn(Schedulers.io());
    }

    private static Schedule passthrough(Schedule t) throws Exception {

        return t;
    }

    private CompletableSource storeToNetwork(Schedule s, EvteRaDevice t) throws Exception {

        // Sends the schedule to the feeder writer together with the device's getCats list.
        return syncApi.writeSchedules(s, t.getCats());
    }

    private CompletableSource saveOrDone(EvteRaDevice device, Schedule schedule) throws Exception {
        return saveAndCache(device, schedule);
    }

    private static void setId(EvteRaDevice device, Schedule s) throws Exception {
        // The label is the device uuid, the same key findInfo uses at the start of sync.
        s.setLabel(device.getUuid());
    }

    private static void markSaved(EvteRaDevice device, Schedule s) throws Exception {
        device.setSynced(true);
    }

    private static void markComplete(Schedule s) throws Exception {

        s.setEnabled(true);
    }

    private static void publish(Schedule schedule, EvteRaDevice s) throws Exception {
        // The id comes from the schedule converted from the server response, not from the request
        // that was sent.
        s.setScheduleId(schedule.getName());
    }
}

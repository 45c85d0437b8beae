/*
 * Uploads time-table slots as feeding logs. writeTimeTable logs each slot's time, turns each slot
 * into a FeedingLog tagged with the mac, and collects them into one list. It then logs the total
 * and hands the list to saveEntries, so all slots go out in a single sendFeedingLogs call. Work is
 * subscribed on the io scheduler and completion is observed on the Android main thread.
 */
package com.evtera.statistics;

import com.evtera.bluetooth.model.TimeTableSlot;
import com.evtera.network.api.ApiService;
import com.evtera.b.b.common.FeedingLog;
import com.evtera.logging.AppLogger;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

public class TimeTableWriter {

    private final ApiService dataSource;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public TimeTableWriter(ApiService dataSource) {
        this.dataSource = dataSource;
    }

    public io.reactivex.Completable writeTimeTable(List<TimeTableSlot> timeTableSlots, String mac) {
        return Flowable.fromIterable(timeTableSlots).doOnNext(this::logSlot).map(timeTableSlot -> toEntry(mac, timeTableSlot)).toList()
            .doOnSuccess(this::logTotal)
            .flatMapCompletable(this::saveEntries).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Completable saveEntries(List<FeedingLog> feedingLogs) {
        // An empty list completes at once without calling the API; because the method is public,
        // it also accepts logs built elsewhere.
        return feedingLogs.isEmpty() ? io.reactivex.Completable.complete() : dataSource.sendFeedingLogs(feedingLogs);
    }

    private void logSlot(TimeTableSlot timeTableSlot) throws Exception {
        log.debug("Characteristic:timeTable: " + new Date(timeTableSlot.getTime()));
    }

    private void logTotal(List slots) throws Exception {
        log.debug("Characteristic:timeTable: total: " + slots.size());
    }

    private static FeedingLog toEntry(String mac, TimeTableSlot timeTableSlot) throws Exception {
        // Each log takes the slot's time and value plus the mac shared by the whole batch.
        return new FeedingLog(timeTableSlot.getTime(), timeTableSlot.getValue(), mac);
    }
}

/*
 * Reads the device clock, pages the device's history into a stored time table with times shifted
 * onto the phone clock, and then, if the device clock is a minute or more off, refreshes the
 * device from the API and rewrites its feeder or water schedule. It finishes by sending a
 * value-read command. update gets the device time and runs updateSchedule on an io thread, and
 * fetchHistory and resolveHistory call each other to request pages 0, 1, 2 and so on until a page
 * yields no kept records. HTTP and connection errors at any step end the chain as completed, while
 * other errors propagate.
 */
package com.evtera.sync.schedule;

import android.text.TextUtils;

import com.evtera.ble.BleCommands;
import com.evtera.bluetooth.model.TimeTableSlot;
import com.evtera.domain.food.FoodService;
import com.evtera.bluetooth.auth.AuthSender;
import com.evtera.bluetooth.time.DeviceTimeReader;
import com.evtera.sync.status.FeederScheduleWriter;
import com.evtera.statistics.TimeTableWriter;
import com.evtera.logging.AppLogger;
import com.evtera.exception.http.HttpException;
import com.evtera.network.api.ApiService;
import com.evtera.converter.DetailConverter;
import com.evtera.repository.realm.RealmRepository;
import com.evtera.ui.model.EvteRaDevice;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ScheduleUpdater {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    private final ValueReader valueReader;
    private final TimeTableWriter scheduleStore;
    private final RealmRepository<String, EvteRaDevice> scheduleRepository;
    private final HistoryParser historyParser;
    private final DeviceTimeReader writeRequest;
    private final FeederScheduleWriter scheduleWriter;
    private final ApiService settingsRepository;
    private final DetailConverter cloudSync;
    private final FoodService scheduleSyncer;
    private final AuthSender waterScheduleWriter;

    public ScheduleUpdater(ValueReader valueReader,
                           RealmRepository<String, EvteRaDevice> scheduleRepository,
                           TimeTableWriter scheduleStore,
                           HistoryParser historyParser,
                           DeviceTimeReader writeRequest,
                           FeederScheduleWriter scheduleWriter, ApiService settingsRepository, DetailConverter cloudSync, FoodService scheduleSyncer,
                           AuthSender waterScheduleWriter) {

        this.valueReader = valueReader;
        this.scheduleStore = scheduleStore;
        this.scheduleRepository = scheduleRepository;
        this.historyParser = historyParser;
        this.writeRequest = writeRequest;
        this.scheduleWriter = scheduleWriter;
        this.settingsRepository = settingsRepository;
        this.cloudSync = cloudSync;
        this.scheduleSyncer = scheduleSyncer;
        this.waterScheduleWriter = waterScheduleWriter;
    }

    /**
     * Times at or before the device's clock reading are shifted by the gap between the phone clock
     * now and that reading; later times stay as they are. Example: requestTime 1,000,000, event
     * 940,000 and now 1,030,000 give 940,000 + 1,030,000 - 1,000,000 = 970,000.
     */
    private long adjustTime(long requestTime, TimeTableSlot record) {
        long eventTime = record.getEventTime();
        long adjustedTime = eventTime;
        if (eventTime <= requestTime) adjustedTime = (eventTime + System.currentTimeMillis()) - requestTime;
        return adjustedTime;
    }

    private TimeTableSlot adjustRecord(Long requestTime, TimeTableSlot record) throws Exception {

        return new TimeTableSlot(
                adjustTime(requestTime, record), record.getValue());
    }

    public Completable updateForType(EvteRaDevice device) {
        switch (device.getType()) {
            case FEEDER:
                log.debug("Try to update feeder schedule");
                return updateFeeder(device);
            case WATER_DEVICE:
                log.debug("Try to update water schedule");
                return updateWaterSchedule(device);
            default:
                log.debug("No need update schedule");
                return Completable.complete();
        }
    }

    private Completable updateSchedule(String deviceId, Long requestTime) {
        // Cloned because byte 2 is incremented once per fetched page; the shared template keeps
        // its own values.
        byte[] historyRequest = BleCommands.HISTORY_REQUEST.clone();
        historyRequest[1] = 7;
        //pageIndex
        historyRequest[2] = 0;

        // The first distinct drops duplicates across pages by TimeTableSlot equality; the second
        // runs after the time shift. saveSchedule gets the whole list at once, even an empty one,
        // and runIfFresh and valueReader.read then run in that order, with defer reading the phone
        // clock only once the save has finished. Because onErrorResumeNext sits last, an HTTP or
        // connection error from any step completes the chain and skips every step after the
        // failing one.
        return fetchHistory(historyRequest)
                .flatMap(Flowable::fromIterable)
                .distinct()
                .doOnNext(this::logBeforeChange)
                .map(record -> adjustRecord(requestTime, record))
                .doOnNext(this::logAfterChange)
                .distinct()
                .toList()
                .flatMapCompletable(list -> saveSchedule(deviceId, list))
                .observeOn(Schedulers.io())
                .andThen(Completable.defer(() -> runIfFresh(deviceId, requestTime)))
                .andThen(valueReader.read())
                .doOnError(log::verbose)
                .onErrorResumeNext(ScheduleUpdater::mapUpdateError);
    }

    private CompletableSource saveSchedule(String deviceId, List list) throws Exception {
        return scheduleStore.writeTimeTable(list, deviceId);
    }

    /**
     * Each call parses one page using the current byte 2 of historyRequest and bumps it once the
     * page arrives, so the nested fetchHistory, subscribed only after concat has emitted this
     * page, asks for the next page. Example: pages 0 and 1 have records and page 2 has none, so
     * the lists of pages 0 and 1 are emitted, then an empty list, and the stream completes.
     */
    private Flowable<List<TimeTableSlot>> fetchHistory(byte[] historyRequest) {
        return historyParser
                .parse(historyRequest)
                .doOnNext(list -> incrementCounter(historyRequest, list))
                .concatMap(list -> delegateResolve(historyRequest, list));
    }

    /**
     * An empty page ends paging by emitting an empty list with no further fetch; that list adds
     * nothing once flattened.
     */
    private Publisher<List<TimeTableSlot>> resolveHistory(byte[] historyRequest, List<TimeTableSlot> list) {
        if (list.isEmpty()) return Flowable.just(new ArrayList<>());
        else return Flowable.concat(
                Flowable.just(list),
                fetchHistory(historyRequest));
    }

    private void logNoUpdate() throws Exception {
        log.debug("No need update schedule");
    }

    private void logAfterChange(TimeTableSlot record) throws Exception {
        log.debug("eventTime: afterChange " + record);
    }

    private void logSensorRead(Disposable disposable) throws Exception {
        log.debug("readSensorTable");
    }

    private void logUpdateFailure(Throwable throwable) throws Exception {
        log.debug(throwable, "Can't update schedule");
    }

    /**
     * A write happens only when the device has a feeding schedule id and is marked synced.
     * writeFeeder writes the device emitted by syncSchedule, not the one passed in.
     * onErrorComplete swallows every failure here after logging, so feeder errors never reach
     * mapUpdateError.
     */
    private Completable updateFeeder(EvteRaDevice device) {
        if (TextUtils.isEmpty(device.getFeedingScheduleId())) {
            log.debug("No need update of feeder schedule: schedule not exists");
            return Completable.complete();
        } else if (!device.isScheduleSynced()) {
            log.debug("No need update of feeder schedule: schedule is not synced");
            return Completable.complete();
        } else {
            log.debug("Start updating feeder schedule");
            return scheduleSyncer.syncSchedule(device)
                    .observeOn(Schedulers.io())
                    .flatMapCompletable(scheduleWriter::writeFeeder)
                    .doOnError(this::logUpdateFailure)
                    .onErrorComplete();
        }
    }

    /**
     * The update path runs when the device clock is at least 60 s away from the phone clock in
     * either direction: requestTime 30 s behind now just completes, while 90 s behind triggers it.
     * The device is loaded locally only for its id, then fetched from the API, converted by
     * cloudSync and written by updateForType.
     */
    private Completable updateIfFresh(String deviceId, Long requestTime) {
        // device time within one minute of the phone's time: nothing to update
        return Math.abs(System.currentTimeMillis() - requestTime) < 60000L
                ? Completable.complete().doOnComplete(this::logNoUpdate)
                : scheduleRepository.get(deviceId)
                        .observeOn(Schedulers.io())
                        .map(EvteRaDevice::getId)
                        .flatMap(settingsRepository::getDevice)
                        .map(cloudSync)
                        .flatMapCompletable(this::updateForType);
    }

    /**
     * HttpException and the three connection exceptions become completion; anything else stays an
     * error.
     */
    private static CompletableSource mapUpdateError(Throwable throwable) throws Exception {
        return throwable instanceof HttpException
                || throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                ? Completable.complete() : Completable.error(throwable);
    }

    private Publisher delegateResolve(byte[] historyRequest, List list) throws Exception {
        return resolveHistory(historyRequest, list);
    }

    private void logBeforeChange(TimeTableSlot record) throws Exception {
        log.debug("eventTime: beforeChange " + record);
    }

    /**
     * Sends the device's oxidizing frequency through sendAuth, with none of the schedule id or
     * sync checks that the feeder path applies.
     */
    private Completable updateWaterSchedule(EvteRaDevice device) {
        return waterScheduleWriter.sendAuth(device.getOxidizingFrequency());
    }

    private CompletableSource runIfFresh(String deviceId, Long requestTime) throws Exception {
        return updateIfFresh(deviceId, requestTime);
    }

    /**
     * Byte 2 is the page index and the list is not read; a byte wraps from 127 to -128 on the next
     * increment.
     */
    private static void incrementCounter(byte[] historyRequest, List list) throws Exception {
        historyRequest[2]++;
    }

    private CompletableSource runUpdate(String deviceId, Long requestTime) throws Exception {
        return updateSchedule(deviceId, requestTime);
    }

    /**
     * readDeviceTime is subscribed first, and its result becomes requestTime, which is compared
     * both with System.currentTimeMillis and with the slot times in milliseconds. Completion is
     * delivered on the main thread.
     */
    public Completable update(String deviceId) {
        return writeRequest
                .readDeviceTime()
                .doOnSubscribe(this::logSensorRead)
                .observeOn(Schedulers.io())
                .flatMapCompletable(requestTime -> runUpdate(deviceId, requestTime))
                .observeOn(AndroidSchedulers.mainThread());
    }

}

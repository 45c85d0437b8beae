/*
 * Writes a feeder's schedule to the device: first a status check, then a time write, then one
 * FEEDING_SCHEDULE packet per opening time, each sent only after the previous write completes.
 * Each packet holds the opening time and a one-week interval as little-endian ints, plus the
 * number of openings for that time taken from the schedule's times list. The Completable completes
 * once every packet is written, and any failure, including from the status check, stops the rest.
 */
package com.evtera.sync.status;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.bluetooth.time.DeviceTimeWriter;
import com.evtera.logging.AppLogger;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;

public class FeederScheduleWriter {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    private final GattClient device;
    private final DeviceTimeWriter scheduleTimes;
    private final StatusReader statusReader;

    public FeederScheduleWriter(GattClient device, DeviceTimeWriter scheduleTimes,
                                StatusReader statusReader) {
        this.device = device;
        this.scheduleTimes = scheduleTimes;
        this.statusReader = statusReader;
    }

    /**
     * Layout: byte 0 comes from the template, bytes 1-4 hold the time, 5-8 the interval and 9 the
     * openings count, so the template needs at least ten bytes. The (byte) cast keeps the low 8
     * bits, so a count of 300 would be sent as 44.
     */
    private Flowable<GattResult> buildPayload(Schedule schedule, int time) {
        byte[] packet = BleCommands.FEEDING_SCHEDULE.clone();
        byte[] timestamp = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(time).array();
        // one week in seconds
        byte[] interval = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(604800).array();
        System.arraycopy(timestamp, 0, packet, 1, timestamp.length);
        System.arraycopy(interval, 0, packet, 5, interval.length);
        packet[9] = (byte) findOpenings(schedule, time);
        return device.write(packet, log).toFlowable();
    }

    private Publisher buildPayloadBoxed(Schedule schedule, Integer time) throws Exception {
        return buildPayload(schedule, time);
    }

    /**
     * Maps an opening time to a times entry by its position in the openings list, wrapping with
     * modulo: with four openings and two times, the third opening (index 2) uses times[0]. indexOf
     * finds the first match, so a repeated time always uses the first one's entry, and an empty
     * times list makes the modulo throw ArithmeticException. A count below 1 fails the write.
     */
    private int findOpenings(Schedule schedule, int time) {
        int index = schedule.getOpenings().indexOf(time) % schedule.getTimes().size();
        ScheduleTime scheduleTime = schedule.getTimes().get(index);
        int openings = scheduleTime.getOpenings();
        log.debug("openings: scheduleTime: " + scheduleTime);
        if (openings < 1)
            throw new IllegalArgumentException("openings(" + openings + ") < 0");
        return openings;
    }

    public Completable writeFeeder(EvteRaDevice device) {
        return writeSchedules(
                device.getFeedingSchedule(),
                device.getCats());
    }

    /**
     * statusReader.read and then scheduleTimes.writeTime must both complete before any packet is
     * built; concatMap keeps the packets in openings order with one write in flight at a time. An
     * empty openings list writes no packets and completes.
     */
    public Completable writeSchedules(Schedule schedule, Collection<Cat> cats) {
        return statusReader.read()
                .andThen(scheduleTimes.writeTime())
                .observeOn(Schedulers.io())
                .andThen(Flowable.fromIterable(schedule.getOpenings()))
                .concatMap(time -> buildPayloadBoxed(schedule, time))
                .toList()
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

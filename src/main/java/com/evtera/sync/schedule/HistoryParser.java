/*
 * Sends a request packet to the device over GATT, reads back a response and decodes it into up to
 * three time-table slots. parse defers the write and the follow-up refresh read until
 * subscription, wraps the characteristic's bytes in a ByteBuffer and passes it to parseRecords.
 * parseRecords builds one single-item stream per record with parseRecordAt and zips them into one
 * array. It then flattens the array and keeps only slots with a positive time and a value of at
 * least 5, emitting them as one list, which may be empty.
 */
package com.evtera.sync.schedule;

import android.bluetooth.BluetoothGattCharacteristic;

import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.bluetooth.model.TimeTableSlot;
import com.evtera.logging.AppLogger;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class HistoryParser {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, this);

    private final GattClient device;

    public HistoryParser(GattClient device) {
        this.device = device;
    }

    // the byte after each record's 4-byte time holds its value
    private static TimeTableSlot parseRecord(ByteBuffer buffer, int i, Long receivedTime) throws Exception {
        // The value byte is placed last in a zeroed big-endian int, so it reads as unsigned
        // 0..255: a byte 0xC8 gives 200, not -56.
        ByteBuffer fourthByte = ByteBuffer.allocateDirect(4);
        // (i + 1) * 5 is the fifth byte of record i, right after its time bytes 5i+1..5i+4; for i
        // = 2 that is index 15.
        fourthByte.put((byte) 0).put((byte) 0).put((byte) 0).put(buffer.get((i + 1) * 5));
        ((Buffer) fourthByte).flip();
        return new TimeTableSlot(receivedTime, fourthByte.getInt());
    }

    private Flowable<List<TimeTableSlot>> parseRecords(ByteBuffer buffer) {
        List<Flowable<TimeTableSlot>> recordFlows = new ArrayList<>();
        // Records start at byte 1 and are five bytes apart, so three records reach index 15; a
        // response shorter than 16 bytes makes the absolute get throw IndexOutOfBoundsException
        // and the stream errors.
        for (int i = 0; i < 3; i++) {
            recordFlows.add(parseRecordAt(buffer, i));
        }
        // Each per-record Flowable emits exactly one slot, so zip emits a single Object[] of
        // three; it is flattened back to slots, filtered, and collected with toList, which still
        // emits one list when every slot is filtered out.
        return Flowable
                .zip(recordFlows, HistoryParser::passThrough)
                .concatMap(Flowable::fromArray)
                .cast(TimeTableSlot.class)
                .filter(HistoryParser::hasTimestamp)
                .filter(HistoryParser::isRecordValid)
                .doOnNext(this::logRecord)
                .toList()
                .toFlowable();
    }

    /**
     * The four bytes are put in reverse order into a big-endian buffer, so bytes 5i+1..5i+4 are
     * read least significant first: for i = 0 with bytes 01 00 00 00 at 1..4 the int is 1, which
     * becomes 1000 ms. getInt is signed, so a time with its top bit set stays negative after
     * widening and hasTimestamp drops it.
     */
    private Flowable<TimeTableSlot> parseRecordAt(ByteBuffer buffer, int i) {
        // reads record i's little-endian time in seconds
        return Single
                .just(ByteBuffer.allocateDirect(4))
                .doOnSuccess(b -> putFourthByte(buffer, i, b))
                .doOnSuccess(b -> putThirdByte(buffer, i, b))
                .doOnSuccess(b -> putSecondByte(buffer, i, b))
                .doOnSuccess(b -> putFirstByte(buffer, i, b))
                .doOnSuccess(Buffer::flip)
                .map(ByteBuffer::getInt)
                .map(HistoryParser::integerToLong)
                .map(HistoryParser::toMillis)
                .map(receivedTime -> parseRecord(buffer, i, receivedTime))
                .toFlowable();
    }

    /**
     * Ignores the write's result and issues device.refresh; the GattResult it yields is what parse
     * takes the characteristic from.
     */
    private SingleSource readValue(GattResult gattResult) throws Exception {
        return device.refresh(log);
    }

    private static Long integerToLong(Integer integer) throws Exception {
        return (long) integer;
    }

    /**
     * Seconds to milliseconds; the multiply is on a long, so any int time fits without overflow.
     */
    private static Long toMillis(Long value) throws Exception { return value * 1000; }

    private void logRecord(TimeTableSlot record) throws Exception {
        log.debug("Characteristic:date:" + new Date(record.getEventTime()));
    }

    private static void putFirstByte(ByteBuffer buffer, int i, ByteBuffer b) throws Exception {
        b.put(buffer.get(i * 4 + 1 + i));
    }

    /**
     * Zip's combiner: hands back the array of the three slots unchanged for concatMap to flatten.
     */
    private static Object[] passThrough(Object[] i) throws Exception { return i; }

    /**
     * The refresh starts only after the write's Single succeeds, and a failed write skips it.
     */
    private Publisher sendRequest(byte[] packet) throws Exception {
        return device.write(packet, log)
                .flatMap(this::readValue)
                .toFlowable();
    }

    private static void putSecondByte(ByteBuffer buffer, int i, ByteBuffer b) throws Exception {
        b.put(buffer.get(i * 4 + 2 + i));
    }

    /**
     * With the unsigned read of the value byte, this keeps values 5..255.
     */
    private static boolean isRecordValid(TimeTableSlot slot) throws Exception {
        return slot.getValue() >= 5;
    }

    private static void putThirdByte(ByteBuffer buffer, int i, ByteBuffer b) throws Exception {
        b.put(buffer.get(i * 4 + 3 + i));
    }

    /**
     * Drops slots whose time is zero or negative after conversion, which includes all-zero time
     * bytes.
     */
    private static boolean hasTimestamp(TimeTableSlot slot) throws Exception {
        return slot.getEventTime() > 0;
    }

    private static void putFourthByte(ByteBuffer buffer, int i, ByteBuffer b) throws Exception {
        b.put(buffer.get(i * 4 + 4 + i));
    }

    /**
     * defer calls sendRequest only when subscribed, so nothing is written before then, and each
     * resubscription writes the packet again.
     */
    public Flowable<List<TimeTableSlot>> parse(byte[] packet) {
        return Flowable
                .defer((Callable<Publisher<GattResult>>) () -> sendRequest(packet))
                .map(GattResult::getCharacteristic)
                .map(BluetoothGattCharacteristic::getValue)
                .map(ByteBuffer::wrap)
                .concatMap(this::parseRecords);
    }

}

/*
 * Turns a stream of motor positions into MOTOR_POSITION writes, sending at most the latest
 * position per 50 ms window and one write at a time. submit pushes into a PublishSubject whose
 * pipeline is built in createSubject. When that pipeline has ended, through an error or
 * completion, the next submit builds a fresh subject and pipeline. destroy completes the current
 * subject.
 */
package com.evtera.sync.writer;

import android.annotation.SuppressLint;

import com.evtera.ble.BleCommands;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;
import com.evtera.ui.model.MotorPosition;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import javax.security.auth.Destroyable;

public class ThrottledWriter implements Destroyable {

    private final AppLogger log = new AppLogger(AppLogger.Category.BLUETOOTH, ThrottledWriter.class);

    private final GattClient device;

    private PublishSubject<MotorPosition> subject;

    public ThrottledWriter(GattClient device) {
        this.device = device;
        this.subject = createSubject(device);
    }

    @SuppressLint("CheckResult")
    private PublishSubject<MotorPosition> createSubject(GattClient device) {
        PublishSubject<MotorPosition> subject = PublishSubject.create();
        // throttleLast emits only the last position seen in each 50 ms window, and LATEST
        // backpressure then keeps only the newest packet while a write is in flight, so
        // intermediate positions are dropped, not queued. An error is logged and ends the
        // subscription, leaving the subject with no observers.
        subject.throttleLast(50L, TimeUnit.MILLISECONDS)
                // The write blocks its thread until the device answers, and the 50 ms gatt spacing
                // runs on the computation threads: leaving the throttle's computation thread keeps
                // the write from waiting on itself.
                .observeOn(Schedulers.io())
                .map(this::buildPacket)
                .toFlowable(BackpressureStrategy.LATEST)
                .concatMap(data -> writeBytes(device, data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSuccess, log::debug);
        return subject;
    }

    private Publisher<GattResult> writeBytes(GattClient device, byte[] bytes) throws Exception {
        return device.write(bytes, log).toFlowable();
    }

    private void onSuccess(GattResult gattResult) throws Exception {
        log.debug("success");
    }

    /**
     * Y goes in byte 1 and X in byte 2.
     */
    private byte[] buildPacket(MotorPosition position) {
        byte[] packet = BleCommands.MOTOR_POSITION.clone();
        packet[1] = position.getMotorYPosition();
        packet[2] = position.getMotorXPosition();
        return packet;
    }

    /**
     * hasObservers turns false once the pipeline has terminated; the old subject is then completed
     * unless already complete and is replaced. A submit after destroy therefore starts a new
     * pipeline.
     */
    public void submit(MotorPosition position) {
        if (!subject.hasObservers())
        {
            if (!isDestroyed()) subject.onComplete();
            subject = createSubject(device);
        }
        subject.onNext(position);
    }

    @Override
    public void destroy() {
        if (!isDestroyed()) subject.onComplete();
    }

    @Override
    public boolean isDestroyed() {
        // True only after onComplete; pipeline errors never reach the subject, so an errored
        // pipeline does not count as destroyed.
        return subject.hasComplete();
    }
}

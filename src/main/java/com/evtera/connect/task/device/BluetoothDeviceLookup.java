/*
 * Checks that the adapter can turn a MAC address into a remote device with a non-empty name before
 * a connection is attempted. The address flows through getRemoteDevice and getName, and an empty
 * or missing name becomes an error. Two failure types are rewritten into a
 * ConnectionMessageException that asks for a new scan.
 */
package com.evtera.connect.task.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionMessageException;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.rx.ErrorWhenTrue;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.NoSuchElementException;

public class BluetoothDeviceLookup {
    private final BluetoothAdapter bluetoothAdapter;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public BluetoothDeviceLookup(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public Completable connect(String address) {
        return Single.just(address)
                .doOnSuccess(this::logConnected)
                .map(bluetoothAdapter::getRemoteDevice)
                .map(BluetoothDevice::getName)
                .map(TextUtils::isEmpty)
                .flatMapCompletable(ErrorWhenTrue.errorWhenTrue(new ConnectionTimeoutException()))
                .onErrorResumeNext(this::mapError)
                .doOnComplete(this::logNameRetrieved)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void logConnected(String s) throws Exception {
        log.debug("connect: connected");
    }

    private void logNameRetrieved() throws Exception {
        log.debug("connect: device name retrieved");
    }

    private Completable mapError(Throwable throwable) {
        // Other errors pass through unchanged, such as an IllegalArgumentException that
        // getRemoteDevice raises for a malformed address.
        Throwable mapped = throwable instanceof NullPointerException ||
                throwable instanceof NoSuchElementException
                ? new ConnectionMessageException("getName is empty, please try scanning again")
                : throwable;
        return Completable.error(mapped);
    }
}

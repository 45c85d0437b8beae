/*
 * Reads the default characteristic and checks that the read returned status 8 on the
 * characteristic whose UUID equals BleConstants.writeUuid. It then turns the characteristic's raw
 * bytes into a string through UuidUtils.bytesToUuid. The check runs in doOnSuccess ahead of the
 * mapping steps, so an error it raises reaches the subscriber before any mapping happens.
 */
package com.evtera.connect.task;

import android.bluetooth.BluetoothGattCharacteristic;

import com.evtera.ble.BleConstants;
import com.evtera.ble.GattClient;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.logging.AppLogger;
import com.evtera.logging.UuidUtils;
import com.evtera.exception.connection.ConnectionAbortedException;
import com.evtera.rx.ErrorWhenFalse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReadValueTask {
    private final GattClient client;
    private final AppLogger characteristicLogic = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public ReadValueTask(GattClient client) {
        this.client = client;
    }

    public Single<String> read() {
        return client.readDefault(characteristicLogic)
                .doOnSuccess(this::checkCharacteristic)
                .map(GattResult::getCharacteristic)
                .map(BluetoothGattCharacteristic::getValue)
                .map(UuidUtils::bytesToUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void checkCharacteristic(GattResult result) throws Exception {
        BluetoothGattCharacteristic characteristic = result.getCharacteristic();
        // All three conditions are folded into one flag that goes to ErrorWhenFalse together with
        // a ConnectionAbortedException. The null test comes before getUuid, so a missing
        // characteristic short-circuits instead of throwing a NullPointerException.
        ErrorWhenFalse.throwIfFalse(new ConnectionAbortedException(),
                result.getStatus() == 8 &&
                        characteristic != null &&
                        BleConstants.writeUuid.equals(characteristic.getUuid()));
    }
}

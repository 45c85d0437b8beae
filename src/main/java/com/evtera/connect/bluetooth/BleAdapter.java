package com.evtera.connect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evtera.exception.connection.ConnectionException;
import com.evtera.logging.AppLogger;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;

/**
 * Makes sure Bluetooth is on before a scan or a connection starts.
 */
public class BleAdapter {
    private final BluetoothAdapter bluetoothAdapter;
    private final Context context;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    public BleAdapter(BluetoothAdapter bluetoothAdapter, Context context) {
        this.bluetoothAdapter = bluetoothAdapter;
        this.context = context;
    }

    /**
     * Completes at once when Bluetooth is on. Otherwise it asks the adapter to switch on and
     * completes when it reports STATE_ON. No adapter, a refused request or the adapter falling
     * back to STATE_OFF end in ConnectionException. Checked at subscription.
     */
    public Completable ensureEnabled() {
        return Completable.defer(this::enableIfNeeded);
    }

    /**
     * Same as ensureEnabled, under the name DeviceConnector calls before connecting.
     */
    public Completable prepare() {
        return ensureEnabled();
    }

    /**
     * Same as ensureEnabled, under the name DeviceScanPresenter calls before scanning.
     */
    public Completable observeStates() {
        return ensureEnabled();
    }

    private CompletableSource enableIfNeeded() {
        if (bluetoothAdapter == null) {
            return Completable.error(new ConnectionException());
        }
        if (bluetoothAdapter.isEnabled()) {
            return Completable.complete();
        }
        return Completable.create(this::enable);
    }

    private void enable(CompletableEmitter emitter) {
        log.debug("bluetooth is off, enabling");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    emitter.onComplete();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    emitter.onError(new ConnectionException());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        if (!bluetoothAdapter.enable()) {
            emitter.onError(new ConnectionException());
        } else if (bluetoothAdapter.isEnabled()) {
            emitter.onComplete();
        }
    }
}

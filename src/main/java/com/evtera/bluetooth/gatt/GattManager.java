/*
 * Receives GATT callbacks, completes the oldest waiting subject in a shared ResultQueue with a
 * success or error code, and tears the connection down on timeout, explicit release or disconnect.
 * One Handler holds at most one pending 30-second connect timeout, and every callback and
 * disconnect clears it. Teardown fails every still-queued subject, tries a reflective refresh,
 * closes the gatt and calls the disconnector. A disconnected state also posts a
 * BluetoothConnection event on the default EventBus.
 */
package com.evtera.bluetooth.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import com.evtera.ble.ConnectionStatus;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.bluetooth.BluetoothConnection;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionTimeoutException;
import com.evtera.exception.connection.DisconnectedException;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.Arrays;

import io.reactivex.subjects.SingleSubject;

public class GattManager extends BaseGattCallback {

  private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);
  private final ResultQueue pending;
  private final BaseGattCallback.Disconnector disconnector;
  private final Handler handler = new Handler();

  public GattManager(ResultQueue pending, Disconnector disconnector) {
    this.pending = pending;
    this.disconnector = disconnector;
  }

  /**
   * Fails queued requests first so no caller waits on a closed connection; the disconnector runs
   * in finally, so it fires even if refresh or close throws, and also when gatt is null.
   */
  private void closeGatt(BluetoothGatt gatt) {
    pending.failAll(new ConnectionTimeoutException());
    if (gatt != null) {
      try {
        refreshGattCache(gatt);
        gatt.close();
      } catch (final Exception ignore) {
        log.debug("closeCurrentGatt failed: cause " + ignore.getMessage());
      } finally {
        disconnector.disconnect();
      }
    } else {
      disconnector.disconnect();
    }
  }

  private void refreshGattCache(BluetoothGatt gatt) {
    log.debug("try to refreshGattCache");
    try {
      // Looks up a public method named refresh by reflection; any failure, including its absence,
      // is only logged.
      Method localMethod = gatt.getClass().getMethod("refresh");
      localMethod.invoke(gatt);
    } catch (final Exception ignore) {
      log.debug("refreshGattCache failed: cause " + ignore.getMessage());
    }

  }

  private void onConnectTimeout(BluetoothGatt gatt) {
    log.info("startTimerForConnecting DISCONNECT!!!");
    gatt.disconnect();
    closeGatt(gatt);
  }

  public void startConnectTimer(BluetoothGatt gatt) {
    handler.removeCallbacksAndMessages(null);
    // Clearing first means only the latest call's timeout remains; 30 * 1000 ms gives 30 seconds.
    handler.postDelayed(() -> onConnectTimeout(gatt), 30 * 1000);
    log.debug("startTimerForConnecting");
  }

  @Override
  protected void handleEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status, String whichCall, int successEvent, int errorEvent) {
    // gatt must be non-null, since getDevice is called on it.
    StringBuilder m = new StringBuilder(whichCall + " status: " + status + " device: " + gatt.getDevice() + " Name " + gatt.getDevice().getName());

    if (characteristic != null) {
      m.append(" UUID: ").append(characteristic.getUuid()).append(" value: ").append(Arrays.toString(characteristic.getValue()));
    }
    log.debug(m.toString());
    final int result;
    // Results are matched to requests by order only: the oldest queued subject receives whatever
    // callback arrives next, whatever its characteristic. Example: onCharacteristicRead with
    // GATT_SUCCESS yields code 8, any other status 9.
    SingleSubject<GattResult> subject = pending.poll();
    // With nothing queued the callback is logged and dropped.
    if (subject == null) {
      log.debug("subject null (OperationWithCharacteristic)");
    } else {
      if (status == BluetoothGatt.GATT_SUCCESS) {
        result = successEvent;
      } else {
        result = errorEvent;
      }
      log.debug("subject has observers " + subject.hasObservers());
      subject.onSuccess(new GattResult(gatt, result, characteristic));
    }
    // Any handled GATT callback cancels the connect timeout.
    handler.removeCallbacksAndMessages(null);
  }


  /**
   * Cancels the pending timeout before tearing down, which onConnectTimeout cannot need since it
   * runs as that timeout.
   */
  public void disconnect2(BluetoothGatt gatt) {
    handler.removeCallbacksAndMessages(null);
    log.info("startTimerForConnecting DISCONNECT!!!");
    gatt.disconnect();
    closeGatt(gatt);
  }

  /**
   * Same as disconnect2, under the name GattClient calls.
   */
  public void release(BluetoothGatt gatt) {
    disconnect2(gatt);
  }

  @Override
  public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    handler.removeCallbacksAndMessages(null);
    log.debug("onConnectionStateChange: status: " + status + " newState: " + newState + " device: " + gatt.getDevice() + " name " + gatt.getDevice().getName());

    if (newState == BluetoothProfile.STATE_CONNECTED) {
      gatt.discoverServices();
    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
      if (status != BluetoothGatt.GATT_SUCCESS) {
        log.warn(new DisconnectedException(status), "Error while disconnect");
      }
      ConnectionStatus connectionState;
      // Status 133 maps to CONNECTION_ERROR; every other status, including success, maps to
      // DISCONNECTED.
      if (status == 133) {
        connectionState = ConnectionStatus.CONNECTION_ERROR;
      } else {
        connectionState = ConnectionStatus.DISCONNECTED;
      }
      com.evtera.bluetooth.model.ConnectionState connection = new com.evtera.bluetooth.model.ConnectionState(connectionState, null);
      // closeGatt runs before the event is posted, so subscribers see the queue already failed;
      // states other than connected and disconnected only clear the timer.
      closeGatt(gatt);
      EventBus.getDefault().post(new BluetoothConnection(connection));
    }
  }
}

/*
 * Shared error and cleanup steps for device connectors, built on a DisconnectAction and a
 * ConnectedDeviceChecker. disconnect() drops the link only if some GATT device is still connected,
 * and the retry predicate decides whether a failed attempt is tried again. handleError turns a
 * failure into a BluetoothConnection event on the default EventBus, optionally disconnects, and
 * then re-emits the same error.
 */
package com.evtera.connect.task.device;

import com.evtera.ble.ConnectionStatus;
import com.evtera.bluetooth.model.ConnectionState;
import com.evtera.bluetooth.BluetoothConnection;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionException;
import com.evtera.exception.connection.ConnectionMessageException;
import com.evtera.exception.connection.ConnectionTimeoutException;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseDeviceConnector {
    private final DisconnectAction lookup;
    private final ConnectedDeviceChecker retryPolicy;
    private final AppLogger log = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    protected BaseDeviceConnector(DisconnectAction lookup, ConnectedDeviceChecker retryPolicy) {
        this.lookup = lookup;
        this.retryPolicy = retryPolicy;
    }

    protected Completable disconnect() {
        // Deferred so the connected-device check runs at subscription time rather than when the
        // Completable is built.
        return Completable.defer(this::disconnectIfStillConnected);
    }

    private CompletableSource disconnectIfStillConnected() throws Exception {
        return retryPolicy.hasConnectedDevices()
                ? lookup.disconnect().observeOn(Schedulers.io())
                : Completable.complete();
    }

    protected boolean shouldRetryAttempt(Integer count, Throwable throwable) {
        log.debug(throwable, "retry (count " + count + ")");
        // Retries only while count is below 3 and only for timeouts or NullPointerExceptions. For
        // example, count 2 with a ConnectionTimeoutException gives true, count 3 gives false, and
        // any other exception type gives false at any count.
        return count < 3 && (throwable instanceof ConnectionTimeoutException || throwable instanceof NullPointerException);
    }

    /**
     * Same as shouldRetryAttempt, under the name MacAddressFixer overrides.
     */
    protected boolean shouldRetry(Integer count, Throwable throwable) {
        return shouldRetryAttempt(count, throwable);
    }

    protected <T> Single<T> handleError(Throwable throwable) {
        // The Single never emits a value: after the event is posted and the optional disconnect
        // finishes, it always fails with the original throwable, so callers see the error
        // unchanged.
        return Single.fromCallable(() -> toErrorState(throwable))
                .doOnSuccess(state -> logSearchError(throwable, state))
                .map(BaseDeviceConnector::toConnectionState)
                .map(BluetoothConnection::new)
                .doOnSuccess(BaseDeviceConnector::postEvent)
                .map(connection -> shouldRetryOnError(throwable, connection))
                .flatMapCompletable(retry -> disconnectIfConnected(retry))
                .andThen(Single.error(throwable));
    }

    private static ConnectionStatus toErrorState(Throwable throwable) throws Exception {
        // A ConnectionMessageException is reported as CONNECTION_TIMEOUT, and every other
        // throwable is reported as CONNECTION_ERROR.
        return (throwable instanceof ConnectionMessageException)
                ? ConnectionStatus.CONNECTION_TIMEOUT
                : ConnectionStatus.CONNECTION_ERROR;
    }

    private void logSearchError(Throwable throwable, ConnectionStatus connectionState) throws Exception {
        log.debug(throwable, "Error while search - " + connectionState);
    }

    private static ConnectionState toConnectionState(ConnectionStatus connectionState) throws Exception {
        // The posted state carries a null device because no connection was made.
        return new ConnectionState(connectionState, null);
    }

    private static void postEvent(BluetoothConnection info) throws Exception {
        EventBus.getDefault().post(info);
    }

    private Boolean shouldRetryOnError(Throwable throwable, BluetoothConnection connection) throws Exception {
        // Disconnects only for ConnectionException failures and only while some GATT device is
        // connected; the connection argument is not consulted.
        return (throwable instanceof ConnectionException) && retryPolicy.hasConnectedDevices();
    }

    private CompletableSource disconnectIfConnected(Boolean retry) throws Exception {
        return (retry ? lookup.disconnect() : Completable.complete());
    }
}

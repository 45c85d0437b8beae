/*
 * Drives a single BluetoothGatt connection as RxJava Singles for connecting, reading and writing
 * characteristics, and disconnecting. Connect, read and write each create a SingleSubject,
 * register it in the ResultQueue shared with gattManager (the GATT callback), and issue the
 * Android call only when the Single is subscribed; this class never calls onSuccess on the
 * subject, so results reach it through that queue. Reads and writes look up the service and
 * characteristic through getConnectedGatt, which spaces closely following accesses by 50 ms. The
 * public refresh and write paths run the ClockSetter first when neither has succeeded in the last
 * 60 seconds, then stamp lastCommandAt.
 */
package com.evtera.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Looper;

import com.evtera.bluetooth.gatt.GattManager;
import com.evtera.bluetooth.gatt.ResultQueue;
import com.evtera.bluetooth.model.GattResult;
import com.evtera.bluetooth.rx.ErrorDispatcher;
import com.evtera.connect.task.device.ConnectedDeviceChecker;
import com.evtera.sync.time.ClockSetter;
import com.evtera.repository.local.UserRepository;
import com.evtera.logging.AppLogger;
import com.evtera.exception.connection.ConnectionAbortedException;
import com.evtera.exception.connection.ConnectionClosedException;
import com.evtera.exception.connection.ConnectionRefusedException;
import com.evtera.rx.ErrorWhenFalse;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;

import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class GattClient {

    private final AppLogger logger = new AppLogger(AppLogger.LogSource.BLUETOOTH, this);

    /**
     * Pending result subjects, shared with gattManager; every connect, read or write adds one
     * before its Android call, and a failed read or write removes its own.
     */
    private final ResultQueue subjects = new ResultQueue();

    /**
     * Passed as the BluetoothGattCallback in connectGatt; it holds clearGatt, which resets the
     * gatt field to null.
     */
    private final GattManager gattManager = new GattManager(subjects, this::clearGatt);

    private final Context context;

    private final ConnectedDeviceChecker preferences;

    private final ClockSetter refresher;

    /**
     * Null until connectGatt runs and after clearGatt; while null, disconnect completes at once
     * and getConnectedGatt fails with NullPointerException.
     */
    private BluetoothGatt gatt;

    /**
     * Rewritten by markConnected after every successful getConnectedGatt, so delayedGatt measures
     * the gap since the last GATT access.
     */
    private long connectedAt = System.currentTimeMillis();

    /**
     * Time of the last successful refresh or write; starting at 0 makes the first such call always
     * run the ClockSetter.
     */
    private long lastCommandAt = 0;

    public GattClient(Context context, ConnectedDeviceChecker preferences, UserRepository userRepository) {
        this.context = context;
        this.preferences = preferences;
        this.refresher = new ClockSetter(userRepository, this);
    }

    /**
     * Deferred, so whether gatt is null is checked at subscription, not when the Completable is
     * built.
     */
    public Completable disconnect(Boolean gattCloseFail) {
        return Completable
                .defer(() -> disconnectIfConnected(gattCloseFail));
    }

    public Single<GattResult> connect(BluetoothDevice device, AppLogger logger) {
        return Single
                .defer(() -> connectDevice(logger, device));
    }

    public Single<GattResult> refresh(AppLogger logger) {
        // The read Single is built once here but subscribed only after any ClockSetter run chosen
        // in refreshIfStale.
        Single<GattResult> refresh = read(logger, BleConstants.notifyUuid);
        return Single
                .defer(() -> refreshIfStale(refresh))
                .doOnSuccess(this::stampCommand);
    }

    public Single<GattResult> read(AppLogger logger, UUID uuid) {
        // One exception per returned Single: both the status check and lookup failures throw it,
        // and every resubscription reuses the same instance, collecting suppressed causes on it.
        ConnectionAbortedException exception = new ConnectionAbortedException();
        return Single
                .defer(() -> readOperation(uuid, exception, logger))
                .doOnSuccess(checkStatus(exception, 8));
    }

    public Single<GattResult> write(byte[] bits, AppLogger logger) {
        Single<GattResult> writed = writeTo(bits, logger, BleConstants.notifyUuid);
        return Single
                .defer(() -> refreshIfStaleBeforeWrite(writed))
                .doOnSuccess(this::stampCommandTime);
    }

    public Single<GattResult> writeTo(byte[] bits, AppLogger logger, UUID uuid) {
        // The message lists the payload, e.g. bytes {1, 2} give "[1, 2]"; any status other than 3
        // fails with this exception.
        ConnectionClosedException exception = new ConnectionClosedException(Arrays.toString(bits));
        return Single
                .defer(() -> writeOperation(bits, uuid, exception, logger))
                .doOnSuccess(checkStatus(exception, 3));
    }

    /**
     * Unlike refresh, reads writeUuid with no staleness check and no timestamp update.
     */
    public Single<GattResult> readDefault(AppLogger logger) {
        return read(logger, BleConstants.writeUuid);
    }

    /**
     * Writes writeUuid directly, skipping the ClockSetter check and leaving lastCommandAt
     * untouched.
     */
    public Single<GattResult> writeDefault(byte[] bits, AppLogger logger) {
        return writeTo(bits, logger, BleConstants.writeUuid);
    }

    private Single<Boolean> readCharacteristicAsync(BluetoothGattCharacteristic cha) {
        return getConnectedGatt()
                .map(gatt -> readCharacteristic(cha, gatt));
    }

    private Single<Boolean> writeCharacteristicAsync(BluetoothGattCharacteristic cha) {
        return getConnectedGatt()
                .map(gatt -> writeCharacteristic(cha, gatt));
    }

    private static BluetoothGattService findService(UUID serviceUuid, BluetoothGatt g) throws Exception {
        return g.getService(serviceUuid);
    }

    private static BluetoothGattCharacteristic findCharacteristic(UUID uuid, BluetoothGattService service)
            throws Exception {
        return service.getCharacteristic(uuid);
    }

    private static Boolean writeCharacteristic(BluetoothGattCharacteristic cha, BluetoothGatt g)
            throws Exception {
        // Android returns true only when the request was started; handleResult turns false into
        // the operation's exception.
        return g.writeCharacteristic(cha);
    }

    private static Boolean readCharacteristic(BluetoothGattCharacteristic cha, BluetoothGatt g)
            throws Exception {
        return g.readCharacteristic(cha);
    }

    private void markConnected(BluetoothGatt g) throws Exception {
        connectedAt = System.currentTimeMillis();
    }

    private static UUID serviceUuid() throws Exception {
        return BleConstants.serviceUuid;
    }

    private CompletableSource disconnectIfConnected(Boolean gattCloseFail) throws Exception {
        // Three cases: no gatt completes at once; gattCloseFail true disconnects the current gatt;
        // false emits ConnectionRefusedException, which is logged and then turned into completion
        // by resolveError.
        Completable disconnect = gatt == null
                ? Completable.complete()
                : gattCloseFail
                ? getConnectedGatt()
                .doOnSuccess(BluetoothGatt::disconnect)
                .ignoreElement()
                : Completable.error(new ConnectionRefusedException());

        return disconnect
                .doOnError(this::logDisconnectError)
                .onErrorResumeNext(GattClient::resolveError);
    }

    private SingleSource<GattResult> connectDevice(AppLogger logger, BluetoothDevice device) throws Exception {
        // An existing connection is dropped first, and its errors are swallowed so a failed
        // disconnect never stops the new attempt.
        return (preferences.hasConnectedDevices()
                ? disconnect(true).doOnComplete(() -> logUncontrolledDisconnect(logger)).onErrorComplete()
                : Completable.complete())
                .andThen(connectFlow(device, logger));
    }

    private Single<GattResult> connectFlow(BluetoothDevice device, AppLogger logger) {
        // Disposing the returned Single releases the gatt through gattManager.
        return subscribeTo(
                subject -> connectGatt(device, subject),
                logger)
                .doOnDispose(() -> closeGatt());
    }

    private SingleSource<GattResult> refreshIfStale(Single<GattResult> refresh) throws Exception {
        // Example: lastCommandAt 100000 and now 160000 give 160000 <= 160000, so the ClockSetter's
        // Completable runs before the read; at now 159999 the read runs directly.
        return lastCommandAt + 60_000 <= System.currentTimeMillis()
                ? refresher
                .run()
                .andThen(refresh)
                : refresh;
    }

    private SingleSource<GattResult> refreshIfStaleBeforeWrite(Single<GattResult> writed) throws Exception {
        // Same 60 s rule as refreshIfStale, applied ahead of the write.
        return lastCommandAt + 60_000 <= System.currentTimeMillis()
                ? refresher
                .run()
                .andThen(writed)
                : writed;
    }

    private SingleSource<GattResult> readOperation(UUID uuid, ConnectionAbortedException exception, AppLogger logger) throws Exception {
        return subscribeTo(
                operation(
                        this::readCharacteristicAsync,
                        uuid,
                        exception),
                logger);
    }

    private SingleSource<GattResult> writeOperation(
            byte[] bits, UUID uuid, ConnectionClosedException exception, AppLogger logger
    ) throws Exception {
        // setCharValue stores the bytes on the characteristic before writeCharacteristicAsync asks
        // Android to send it.
        return subscribeTo(
                bindOperation(
                        cha -> setCharValue(bits, cha),
                        this::writeCharacteristicAsync,
                        uuid,
                        exception),
                logger);
    }

    private void connectGatt(BluetoothDevice getDevice, SingleSubject<GattResult> subject) throws Exception {
        try {
            // Passes autoConnect as false and gattManager as the callback; gatt is assigned before
            // startConnectTimer so the timer gets this connection.
            gatt = getDevice.connectGatt(context, false, gattManager);

            gattManager.startConnectTimer(gatt);
        } catch (Throwable e) {
            // Failures reach the caller through the subject rather than as a thrown exception.
            ErrorDispatcher.dispatch(e, subject);
        }
    }

    private void closeGatt() throws Exception {
        // Read once into a local so a concurrent clearGatt cannot null it between the check and
        // the release.
        BluetoothGatt current = gatt;
        if (current != null) {
            gattManager.release(current);
        }
    }

    private synchronized Single<GattResult> subscribeTo(Consumer<SingleSubject<GattResult>> operation, AppLogger logger) {
        // The subject is queued before the operation starts in doOnSubscribe, so a callback
        // arriving at once can find it; nothing is sent to the device until subscription.
        SingleSubject<GattResult> subject = SingleSubject.create();
        subjects.add(subject);
        logger.debug("subject add (newPublisher); Looper " + Looper.myLooper());
        return subject
                .doOnSubscribe(disposable -> startOperation(operation, subject, disposable))
                .observeOn(Schedulers.io());
    }

    private static void startOperation(
            Consumer<SingleSubject<GattResult>> operation,
            SingleSubject<GattResult> subject,
            Disposable disposable
    ) throws Exception {
        operation.accept(subject);
    }

    // fails with the given exception unless the result has the expected status
    private Consumer<GattResult> checkStatus(Exception from, int code) {
        return result -> checkResultCode(from, code, result);
    }

    private static void checkResultCode(Exception from, int code, GattResult result) throws Exception {
        // Example: a read result with status 8 passes; status 3 throws the read's
        // ConnectionAbortedException.
        ErrorWhenFalse.throwIfFalse(from, result.getStatus() == code);
    }

    private static CompletableSource resolveError(Throwable error) throws Exception {
        // NullPointerException, which getConnectedGatt emits when gatt is null, counts as success
        // along with the other two; any other error reaches the caller.
        return error instanceof NullPointerException
                || error instanceof NoSuchElementException
                || error instanceof ConnectionRefusedException
                ? Completable.complete()
                : Completable.error(error);
    }

    private void clearGatt() {
        // Invoked only through the callback handed to gattManager.
        gatt = null;
    }

    private void stampCommandTime(GattResult result) throws Exception {
        lastCommandAt = System.currentTimeMillis();
    }

    private static void logUncontrolledDisconnect(AppLogger logger) throws Exception {
        logger.info("uncontrolled disconnect");
    }

    // null-pointer and no-such-element failures are reported as the operation's own exception
    private static CompletableSource handleError(Exception to, Throwable from) throws Exception {
        if (from != to) {
            // Skipped for the same instance, since Throwable.addSuppressed rejects
            // self-suppression.
            to.addSuppressed(from);
        }

        // Example: a missing service makes service.getCharacteristic throw NullPointerException,
        // which resumes as the operation's exception with the NPE suppressed inside it; other
        // errors pass through unchanged.
        Throwable resume = from instanceof NullPointerException
                || from instanceof NoSuchElementException
                ? to
                : from;

        return Completable.error(resume);
    }

    private void logDisconnectError(Throwable e) throws Exception {
        logger.debug(e, "disconnect: no need disconnect");
    }

    private static CompletableSource handleResult(Exception to, Boolean result) throws Exception {
        return result
                ? Completable.complete()
                : Completable.error(to);
    }

    private void runWithRetry(
            UUID uuid,
            Consumer<BluetoothGattCharacteristic> operation,
            Function<BluetoothGattCharacteristic, Single<Boolean>> sender,
            Exception to,
            SingleSubject<GattResult> subject
    ) throws Exception {
        // blockingAwait holds the subscribing thread until the lookup and the Android call finish,
        // even though getConnectedGatt moves the work onto the io scheduler.
        try {
            // An error takes this operation's subject off the shared queue, and the catch below
            // fails that subject.
            findCharacteristicAsync(uuid)
                    .doOnSuccess(operation)
                    .flatMap(sender)
                    .flatMapCompletable(result -> handleResult(to, result))
                    .onErrorResumeNext(from -> handleError(to, from))
                    .doOnError(e -> subjects.remove(subject))
                    .blockingAwait();
        } catch (Throwable e) {
            ErrorDispatcher.dispatch(e, subject);
        }
    }

    private void stampCommand(GattResult result) throws Exception {
        lastCommandAt = System.currentTimeMillis();
    }

    private Single<BluetoothGattCharacteristic> findCharacteristicAsync(UUID uuid) {
        // A null service or characteristic surfaces as NullPointerException, from the call on null
        // or from RxJava's map rejecting a null result, and handleError maps it to the operation's
        // exception.
        return Single
                .fromCallable(() -> GattClient.serviceUuid())
                .flatMap(this::findServiceAsync)
                .map(service -> GattClient.findCharacteristic(uuid, service));
    }

    private Single<BluetoothGattService> findServiceAsync(UUID serviceUuid) {
        // Each read or write passes getConnectedGatt twice, here and again in the sender, so it
        // can be delayed twice.
        return getConnectedGatt()
                .map(g -> GattClient.findService(serviceUuid, g));
    }

    private static void setCharValue(byte[] bits, BluetoothGattCharacteristic cha) throws Exception {
        cha.setValue(bits);
    }

    private Consumer<SingleSubject<GattResult>> operation(
            Function<BluetoothGattCharacteristic, Single<Boolean>> sender,
            UUID uuid,
            Exception to
    ) {
        // Reads need no change to the characteristic, so a no-op fills the setValue slot.
        return bindOperation(cha -> ignore(cha), sender, uuid, to);
    }

    private static void ignore(BluetoothGattCharacteristic cha) throws Exception {
    }

    private Consumer<SingleSubject<GattResult>> bindOperation(
            Consumer<BluetoothGattCharacteristic> operation,
            Function<BluetoothGattCharacteristic, Single<Boolean>> sender,
            UUID uuid, Exception to) {
        return subject -> runWithRetry(
                uuid,
                operation,
                sender,
                to,
                subject);
    }

    private synchronized Single<BluetoothGatt> getConnectedGatt() {
        // gatt is captured here under the lock, so later changes to the field do not affect this
        // Single.
        return gatt == null
                ? Single.error(new NullPointerException())
                : Single
                .just(gatt)
                .observeOn(Schedulers.io())
                .flatMap(this::delayedGatt)
                .doOnSuccess(this::markConnected);
    }

    // delays an access that follows the previous one within 50 ms
    private Single<BluetoothGatt> delayedGatt(BluetoothGatt g) {
        Single<BluetoothGatt> gatt1 = Single.just(g);
        // Example: connectedAt 1000 and now 1030 give needWait 1050 > 1030, so the gatt is emitted
        // after a full 50 ms, not the remaining 20; at now 1050 there is no delay.
        long needWait = connectedAt + 50;
        long now = System.currentTimeMillis();
        return needWait > now ? gatt1.delay(50L, TimeUnit.MILLISECONDS) : gatt1;
    }
}

// Stand-in for one of the app's Bluetooth LE devices (feeder, water fountain or rod toy), which are
// not to be had here. It sits on Robolectric's Bluetooth shadows: it gives the adapter a device with
// the advertised name, answers connectGatt with service FFF0 (FFF1 command channel, FFF2 GUID), and
// answers each command of com.evtera.ble.BleCommands as the app's protocol expects: clock, battery,
// feeding history pages, schedules, feed/oxidise now and the rod's motor position.
package com.evtera.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtera.ble.BleConstants;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class StandInDevice {

    public enum Kind {
        FEEDER("EvteRa Feeder"), WATER("EvteRa Water"), ROD("EvteRa Rod");

        final String advertisedName;

        Kind(String advertisedName) {
            this.advertisedName = advertisedName;
        }
    }

    public final Kind kind;
    public final String mac;
    public final UUID guid;
    /** Raw battery value; volts = raw / 8808.6. 6.0 V unless set: inside the stand-in server's 4.4..6.4 V. */
    public int batteryRaw = Math.round(6.0f * 8808.6f);
    /** Whether the device clock was ever set; an unset clock reads 0. */
    public boolean clockSet;
    /**
     * Whether the clock commands on FFF2 (CLOCK_WRITE, TIME_SYNC) take effect. A device that
     * belongs to someone else ignores them, so its clock stays unset and reads 0.
     */
    public boolean acceptsClock = true;
    private long clockOffsetSeconds;
    /** Feeding history not yet reported and cleared: {unix seconds, duration}. */
    public final List<int[]> history = new ArrayList<>();
    /** Feeder schedule slots since the last status request: {slot time, period, portions}. */
    public final List<int[]> feedingSlots = new ArrayList<>();
    /** Water oxidising schedule: {next start, period}, or null. */
    public int[] oxidising;
    /** Feed now / oxidise now commands received. */
    public int movesNow;
    /** The rod's last motor position: {y, x} bytes as unsigned, or null. */
    public int[] motor;
    /** Every command written, in order: characteristic ("FFF1"/"FFF2") and bytes. */
    public final List<String> received = new ArrayList<>();

    private final Context context;
    private BluetoothDevice device;
    private BluetoothGatt gatt;

    public StandInDevice(Context context, Kind kind, String mac, UUID guid) {
        this.context = context;
        this.kind = kind;
        this.mac = mac.toUpperCase();
        this.guid = guid;
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Switches Bluetooth on and puts the device in range, answering the app's connections. */
    public StandInDevice install() {
        BluetoothAdapter adapter = adapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(kind.advertisedName);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        return this;
    }

    /** Sends an advertisement to every scan the app has running. */
    public void advertise() {
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
    }

    /** Device time in unix seconds, as the device would report it. */
    public long deviceTime() {
        return clockSet ? System.currentTimeMillis() / 1000 + clockOffsetSeconds : 0;
    }

    public void setDeviceTime(long seconds) {
        clockSet = true;
        clockOffsetSeconds = seconds - System.currentTimeMillis() / 1000;
    }

    /** Whether the app holds a connection to this device now. */
    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The link drops (device switched off or out of range): the app hears of it as a disconnect. */
    public void loseLink() {
        if (gatt != null) {
            forgetConnection();
            shadowOf(gatt).notifyDisconnection(mac);
        }
    }

    /** Takes this device off the system's list of connected devices. */
    private void forgetConnection() {
        try {
            java.lang.reflect.Field field = org.robolectric.shadows.ShadowBluetoothManager.class.getDeclaredField("bleDevices");
            field.setAccessible(true);
            List<?> connections = (List<?>) field.get(null);
            java.lang.reflect.Method deviceOf = Class.forName(
                    "org.robolectric.shadows.ShadowBluetoothManager$BleDevice").getDeclaredMethod("device");
            deviceOf.setAccessible(true);
            for (java.util.Iterator<?> it = connections.iterator(); it.hasNext(); ) {
                if (device.equals(deviceOf.invoke(it.next()))) {
                    it.remove();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        this.gatt = gatt;
        BluetoothGattService service = new BluetoothGattService(BleConstants.serviceUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic commands = characteristic(BleConstants.notifyUuid, new byte[]{0});
        BluetoothGattCharacteristic identity = characteristic(BleConstants.writeUuid, guidBytes());
        service.addCharacteristic(commands);
        service.addCharacteristic(identity);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).setGattCallback(new Answering(shadowOf(gatt).getGattCallback(), commands, identity));
        shadowOf((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt).notifyConnection(mac));
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(value);
        return characteristic;
    }

    private byte[] guidBytes() {
        return ByteBuffer.allocate(16).putLong(guid.getMostSignificantBits())
                .putLong(guid.getLeastSignificantBits()).array();
    }

    /** Answers a command written to FFF1; returns the reply the app reads next, or null for none. */
    private synchronized byte[] answer(byte[] command) {
        received.add("FFF1 " + Arrays.toString(command));
        switch (command[0]) {
            case 0x10:
                return readRegister(command[1], command[2] & 0xFF);
            case 0x20:
                setDeviceTime(int32(command, 1));
                return null;
            case 0x21:
                oxidising = new int[]{int32(command, 1), int32(command, 5)};
                return null;
            case 0x22:
                feedingSlots.add(new int[]{int32(command, 1), int32(command, 5), command[9]});
                return null;
            case 0x30:
                feedingSlots.clear();
                return null;
            case 0x31:
                history.clear();
                return null;
            case 0x40:
                movesNow++;
                return null;
            case 0x41:
                history.add(new int[]{(int) (System.currentTimeMillis() / 1000), 10});
                return null;
            case 0x42:
                motor = new int[]{command[1] & 0xFF, command[2] & 0xFF};
                return null;
            default:
                return null;
        }
    }

    private byte[] readRegister(byte register, int argument) {
        ByteBuffer reply = ByteBuffer.allocate(register == 7 ? 16 : register == 3 ? 3 : 5).order(ByteOrder.LITTLE_ENDIAN);
        reply.put((byte) 0x10);
        if (register == 1) {
            reply.putInt((int) deviceTime());
        } else if (register == 3) {
            reply.putShort((short) batteryRaw);
        } else if (register == 7) {
            for (int i = argument * 3; i < argument * 3 + 3; i++) {
                int[] record = i < history.size() ? history.get(i) : new int[]{0, 0};
                reply.putInt(record[0]).put((byte) record[1]);
            }
        }
        return reply.array();
    }

    /** Answers a command written to FFF2: the clock is set from the user's timestamp in bytes 1..4. */
    private synchronized void identify(byte[] command) {
        received.add("FFF2 " + Arrays.toString(command));
        if (acceptsClock && command.length >= 5 && (command[0] == 0x50 || command[0] == 0x51)) {
            setDeviceTime(int32(command, 1));
        }
    }

    private static int int32(byte[] bytes, int offset) {
        return ByteBuffer.wrap(bytes, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** Puts the device's reply on the characteristic before the app hears of its write. */
    private final class Answering extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic commands;
        private final BluetoothGattCharacteristic identity;

        Answering(BluetoothGattCallback app, BluetoothGattCharacteristic commands, BluetoothGattCharacteristic identity) {
            this.app = app;
            this.commands = commands;
            this.identity = identity;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] written = shadowOf(gatt).getLatestWrittenBytes();
            if (characteristic.getUuid().equals(BleConstants.writeUuid)) {
                identify(written);
                identity.setValue(guidBytes());
            } else {
                byte[] reply = answer(written);
                commands.setValue(reply == null ? new byte[]{written[0]} : reply);
            }
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                forgetConnection();
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(gatt, characteristic, value, status);
        }
    }
}

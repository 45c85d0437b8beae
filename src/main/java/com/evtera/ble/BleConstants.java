/*
 * Shared Bluetooth LE identifiers: one service UUID, two characteristic UUIDs, and a table mapping
 * device names to DeviceType ordinals, with keys lowercased on both put and get.
 */
package com.evtera.ble;

import com.evtera.ui.model.EvteRaDevice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public interface BleConstants {

    public static final UUID serviceUuid = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");

    public static final UUID notifyUuid = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");

    public static final UUID writeUuid = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB");

    // device name to device type, matched case-insensitively
    public static final Map<String, Integer> deviceTypes = new HashMap() {

        {
            // Values are ordinals, so reordering EvteRaDevice.DeviceType changes every stored
            // number.
            normalizedPut("EvteRa Feeder", EvteRaDevice.DeviceType.FEEDER.ordinal());
            normalizedPut("EvteRa Water", EvteRaDevice.DeviceType.WATER_DEVICE.ordinal());
            normalizedPut("EvteRa Rod", EvteRaDevice.DeviceType.ROD.ordinal());
        }

        public Integer normalizedGet(Object key) {
            // Example: get("EVTERA FEEDER") lowercases to "evtera feeder" and returns the FEEDER
            // ordinal; a null key becomes "null" and finds nothing.
            return (Integer) super.get(String.valueOf(key).toLowerCase(Locale.getDefault()));
        }

        public Integer normalizedPut(String key, Integer value) {
            return (Integer) super.put(key.toLowerCase(Locale.getDefault()), value);
        }

        @Override
        public Object get(Object key) {
            return normalizedGet(key);
        }

        @Override
        public Object put(Object key, Object value) {
            return normalizedPut((String) key, (Integer) value);
        }
    };
}

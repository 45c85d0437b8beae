/*
 * Checks that BleConstants.deviceTypes maps an advertised device name to its DeviceType ordinal
 * whatever the letter case. It also checks that unknown names, names with extra text and a null
 * key give null.
 */
package com.evtera.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtera.ui.model.EvteRaDevice.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleConstantsTest {

    @Test
    public void advertisedNameGivesTheDeviceTypeIgnoringCase() {
        // The (Object) cast selects assertEquals(Object, Object), so the boxed ordinal is compared
        // with the map's value.
        assertEquals((Object) DeviceType.FEEDER.ordinal(), BleConstants.deviceTypes.get("EvteRa Feeder"));
        assertEquals((Object) DeviceType.WATER_DEVICE.ordinal(), BleConstants.deviceTypes.get("evtera water"));
        assertEquals((Object) DeviceType.ROD.ordinal(), BleConstants.deviceTypes.get("EVTERA ROD"));
        assertNull(BleConstants.deviceTypes.get("EvteRa Lamp"));
        assertNull(BleConstants.deviceTypes.get("EvteRa Feeder 2"));
        assertNull(BleConstants.deviceTypes.get(null));
    }
}

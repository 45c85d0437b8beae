/*
 * Checks DetailConverter on a device resource from the server. The MAC and uuid are normalized in
 * case, and the resource id and type carry over. A device missing its name, MAC or uuid is
 * rejected with IllegalArgumentException.
 */
package com.evtera.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.common.DeviceType;
import com.evtera.b.b.response.Device;
import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.evtera.ui.model.EvteRaDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailConverterTest {

    /**
     * Only the DeviceTypeMapper is given; the other two constructor arguments are null, as is the
     * second argument passed to convert below.
     */
    private final DetailConverter converter = new DetailConverter(new DeviceTypeMapper(), null, null);

    /**
     * Wraps the three fields in a water device resource with id "7" and an empty schedule
     * relationship, so each case differs only in name, MAC and uuid.
     */
    private EvteRaDevice convert(String name, String mac, String uuid) throws Exception {
        return converter.convert(new Resource<Device, ScheduleFeedingRelationships>(
                new Device(name, mac, uuid, DeviceType.WATER_DEVICE, 2), new ScheduleFeedingRelationships(),
                ResourceType.DEVICES, "7"), null);
    }

    @Test
    public void serverDeviceGetsUpperCaseMacAndLowerCaseUuid() throws Exception {
        EvteRaDevice device = convert("Hall", "aa:bb:cc:dd:ee:0f", "0A1B2C3D-4E5F-6071-8293-A4B5C6D7E8F9");

        assertEquals("7", device.getId());
        assertEquals("AA:BB:CC:DD:EE:0F", device.getNormalizedMacAddress());
        assertEquals("0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9", device.getUuid());
        assertEquals(EvteRaDevice.DeviceType.WATER_DEVICE, device.getDeviceType());
        assertEquals("Hall", device.getName());
        assertTrue(device.isSynced());
    }

    @Test
    public void missingNameMacOrUuidIsRejected() throws Exception {
        // Each row breaks one field while the other two stay valid: an empty name, a null MAC and
        // an empty uuid.
        String[][] broken = {{"", "AA:BB", "u"}, {"Hall", null, "u"}, {"Hall", "AA:BB", ""}};
        for (String[] fields : broken) {
            try {
                convert(fields[0], fields[1], fields[2]);
                // String.valueOf turns a null field into the text "null" for the failure message.
                fail("accepted " + String.join("/", String.valueOf(fields[0]), String.valueOf(fields[1]), fields[2]));
            } catch (IllegalArgumentException expected) {
                // a device without identity is not shown
            }
        }
    }
}

/*
 * Checks what DeviceMapper sends for a water device: the id, the name, the MAC in upper case, the
 * device type and the oxidizing frequency as its ordinal. A schedule_feedings link appears only
 * once the device holds a non-empty schedule id.
 */
package com.evtera.api.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.common.DeviceType;
import com.evtera.b.b.response.Device;
import com.evtera.network.model.Resource;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.WaterFrequency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceMapperTest {

    @Test
    public void deviceIsSentWithUpperCaseMacItsTypeAndFrequencyAndAScheduleLinkOnlyWithASchedule() throws Exception {
        // values()[1] is EVERY_HOUR, so the frequency sent below is 1.
        EvteRaDevice device = new EvteRaDevice("9", "0a1b", "aa:bb:cc:dd:ee:0f",
                EvteRaDevice.DeviceType.WATER_DEVICE, "Hall", true, WaterFrequency.values()[1]);

        DeviceMapper mapper = new DeviceMapper(new DeviceTypeConverter());
        Resource<Device, ScheduleFeedingRelationships> sent = mapper.buildResource(device);

        assertEquals("9", sent.getId());
        assertEquals("Hall", sent.getAttributes().getName());
        assertEquals("AA:BB:CC:DD:EE:0F", sent.getAttributes().getMac());
        assertEquals(DeviceType.WATER_DEVICE, sent.getAttributes().getType());
        assertEquals(1, sent.getAttributes().getOxidizingFrequency());
        // Without a schedule id there is no relationships object at all, and an empty id gives the
        // same result.
        assertNull(mapper.getRelationships(device));
        device.setScheduleId("");
        assertNull(mapper.getRelationships(device));
        // A real id gives the schedule-feeding link carrying that id.
        device.setScheduleId("31");
        assertEquals("31", mapper.getRelationships(device).getScheduleFeeding().getData().getId());
    }
}

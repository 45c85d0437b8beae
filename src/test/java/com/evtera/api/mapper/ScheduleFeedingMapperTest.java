/*
 * Checks ScheduleFeedingMapper. Meal times go to the server as "HH:mm" text in list order, days
 * pass through unchanged, and the schedule's name serves as the id. The meal type is linked only
 * when the settings have both a name and a mode.
 */
package com.evtera.api.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtera.b.b.common.ResourceType;
import com.evtera.b.b.response.FeedingSchedule;
import com.evtera.ui.model.DeviceSettings;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFeedingMapperTest {

    private final ScheduleFeedingMapper mapper = new ScheduleFeedingMapper();

    @Test
    public void timesGoToTheServerAsHoursAndMinutesAndBack() throws Exception {
        Schedule schedule = new Schedule("7", new ArrayList<>(Arrays.asList(2, 4)),
                new ArrayList<>(Arrays.asList(new ScheduleTime(7, 5), new ScheduleTime(18, 30), new ScheduleTime(0, 0))),
                null, true);

        FeedingSchedule attributes = mapper.getAttributes(schedule);

        // ScheduleTime(7, 5) is zero-padded to "07:05", and midnight becomes "00:00".
        assertEquals(Arrays.asList("07:05", "18:30", "00:00"), attributes.getFeedingTimes());
        assertEquals(Arrays.asList(2, 4), attributes.getFeedingDays());
        assertEquals("7", mapper.getId(schedule));
        // " 07 : 05 " still parses: the outer trim gives "07 : 05", the split gives "07 " and "
        // 05", and each part is trimmed before parsing, giving 7 and 5.
        assertEquals(new ScheduleTime(7, 5), new ScheduleTime(" 07 : 05 "));
        assertEquals("23:59", new ScheduleTime("23:59").format());
    }

    @Test
    public void foodIsLinkedOnlyWhenNamedWithItsKind() {
        DeviceSettings food = new DeviceSettings();
        food.setName("12");
        Schedule schedule = new Schedule(null, new ArrayList<>(), new ArrayList<>(), food, true);
        // A name alone is not enough: with no mode set, the mapper returns no relationships.
        assertNull(mapper.getRelationships(schedule));

        food.setMode(ResourceType.CUSTOM_MEALS);
        assertEquals("12", mapper.getRelationships(schedule).getMealType().getData().getId());
        // Null settings also give no relationships.
        assertNull(mapper.getRelationships(new Schedule(null, new ArrayList<>(), new ArrayList<>(), null, true)));
    }
}

package com.evtera.domain.consumer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtera.exception.limit.MaxOpeningsException;
import com.evtera.repository.local.FixedPortionSettings;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LimitCheckerTest {

    /** At most 6 portions in any one hour. */
    private final LimitChecker checker = new LimitChecker(new FixedPortionSettings());

    /** Meals on one day that is not today (so none of them is moved a week on), {hour, minute, portions}. */
    private static Schedule schedule(int[]... meals) {
        List<ScheduleTime> times = new ArrayList<>();
        for (int[] meal : meals) {
            ScheduleTime time = new ScheduleTime(meal[0], meal[1]);
            time.setOpenings(meal[2]);
            times.add(time);
        }
        int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 2) % 7 + 1;
        return new Schedule(null, new ArrayList<>(Collections.singletonList(day)), times, null, true);
    }

    private boolean accepted(Schedule schedule) {
        try {
            checker.checkLimits(schedule);
            return true;
        } catch (MaxOpeningsException e) {
            return false;
        }
    }

    @Test
    public void portionsWithinOneHourMayNotExceedTheMaximum() {
        assertTrue(accepted(schedule(new int[]{12, 0, 4}, new int[]{14, 0, 4})));
        assertTrue(!accepted(schedule(new int[]{12, 0, 4}, new int[]{12, 30, 3})));
        // The hour is inclusive: 12:00 and 13:00 fall into one window.
        assertTrue(!accepted(schedule(new int[]{12, 0, 4}, new int[]{13, 0, 3})));
        assertTrue(accepted(schedule(new int[]{12, 0, 3}, new int[]{13, 0, 3}, new int[]{14, 1, 3})));
        // The window is measured from each opening, not from the hour: 12:59 and 13:01 count together.
        assertTrue(!accepted(schedule(new int[]{12, 0, 1}, new int[]{12, 59, 3}, new int[]{13, 1, 4})));
    }
}

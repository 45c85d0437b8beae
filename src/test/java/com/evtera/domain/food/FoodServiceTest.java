/*
 * Drives FoodService, built from a LimitChecker, a TotalCalculator and one FixedPortionSettings,
 * much as a screen would. fetch takes a schedule and a feeder whose cats carry daily portions. It
 * either writes an opening count into each ScheduleTime and emits that schedule, or fails with a
 * limit exception that names the reason. validateSchedule is checked for the case of a feeder with
 * no cats.
 */
package com.evtera.domain.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evtera.domain.consumer.LimitChecker;
import com.evtera.exception.limit.LimitCauseException;
import com.evtera.exception.limit.MinMealsException;
import com.evtera.exception.limit.NoOpeningsException;
import com.evtera.exception.limit.OpeningsLimitException;
import com.evtera.logging.TotalCalculator;
import com.evtera.repository.local.FixedPortionSettings;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FoodServiceTest {

    /** Portions in 5 g steps, at most 4 steps at once. */
    private final PortionSettingsRepository settings = new FixedPortionSettings();
    /**
     * All three collaborators read the same settings, so the step size and the per-opening cap
     * agree between the total, the check and the split.
     */
    private final FoodService service = new FoodService(new LimitChecker(settings), new TotalCalculator(settings), settings);

    private static EvteRaDevice feeder(double... portions) {
        Set<Cat> cats = new HashSet<>();
        for (double portion : portions) {
            Cat cat = new Cat();
            // The id and name come from the set's size before each add, giving cat0, cat1 and so
            // on.
            cat.setId("cat" + cats.size());
            cat.setName("cat" + cats.size());
            cat.setDailyPortion(portion);
            cats.add(cat);
        }
        EvteRaDevice device = new EvteRaDevice("1", "uuid", "C0:FF:EE:00:00:01", EvteRaDevice.DeviceType.FEEDER, "Feeder", false);
        device.setCats(cats);
        return device;
    }

    /**
     * Meals start at 6:00 and are three hours apart (6:00, 9:00, 12:00, ...), so no two of them
     * fall within one hour of each other.
     */
    private static Schedule meals(int count) {
        List<ScheduleTime> times = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            times.add(new ScheduleTime(6 + 3 * i, 0));
        }
        return new Schedule(null, new ArrayList<>(), times, null, true);
    }

    private Throwable fetchError(Schedule schedule, EvteRaDevice device) {
        // test() subscribes and awaitDone waits up to five seconds; get(0) fails the test with an
        // index error if no error was emitted.
        return service.fetch(schedule, device).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
    }

    @Test
    public void dailyPortionIsSharedOverMealsEarlierMealsTakingTheRest() {
        Schedule schedule = meals(4);
        // 40 + 32 g rounds to 70 g = 14 steps; 14 over 4 meals.
        Schedule result = service.fetch(schedule, feeder(40, 32)).blockingGet();

        // fetch fills in the given schedule and emits that same instance.
        assertSame(schedule, result);
        List<Integer> openings = new ArrayList<>();
        for (ScheduleTime time : result.getTimes()) {
            openings.add(time.getOpenings());
        }
        // 14 steps over 4 meals is 3 each with 2 left over, and the two spare steps go to the
        // first two meals.
        assertEquals("[4, 4, 3, 3]", openings.toString());
    }

    @Test
    public void schedulesTheFeederCannotServeAreRefusedWithTheReason() {
        // No meal: at least ceil(14 / 4) = 4 meals are needed.
        Throwable noMeals = fetchError(meals(0), feeder(40, 32));
        assertTrue(String.valueOf(noMeals), noMeals instanceof MinMealsException);
        // With 4 meals the largest share is 4 steps, exactly the cap. With 3 meals, 14 would split
        // as 5, 5, 4.
        assertEquals(4, ((MinMealsException) noMeals).getMinMeals());

        // Two meals would each give 7 steps at once, more than 4.
        Throwable tooFew = fetchError(meals(2), feeder(40, 32));
        assertTrue(String.valueOf(tooFew), tooFew instanceof OpeningsLimitException);
        // getMinOpenings carries the number of meals needed and getCurrentOpenings the number of
        // meals the schedule has.
        assertEquals(4, ((OpeningsLimitException) tooFew).getMinOpenings());
        assertEquals(2, ((OpeningsLimitException) tooFew).getCurrentOpenings());

        // 10 g = 2 steps cannot give each of 3 meals one step.
        assertTrue(fetchError(meals(3), feeder(10)) instanceof LimitCauseException);

        // No portion at all: the check reports no openings, the screen a portion too small.
        Throwable none = service.validateSchedule(meals(1), feeder()).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertTrue(String.valueOf(none), none instanceof NoOpeningsException);
        // For fetch, the test only requires some LimitCauseException here.
        assertTrue(fetchError(meals(1), feeder()) instanceof LimitCauseException);
    }
}

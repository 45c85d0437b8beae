package com.evtera.domain.food;

import com.evtera.domain.consumer.LimitChecker;
import com.evtera.exception.limit.LimitCauseException;
import com.evtera.exception.limit.MinMealsException;
import com.evtera.exception.limit.NoOpeningsException;
import com.evtera.exception.limit.OpeningsLimitException;
import com.evtera.logging.TotalCalculator;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import io.reactivex.Single;

import java.util.List;

/**
 * Works out how many feeder openings (portion steps) each meal time of a schedule gets: the cats'
 * daily portions, rounded to whole steps, are shared out over the meal times, earlier times taking
 * the remainder. A schedule is refused when it has no meal time (MinMealsException), when a meal
 * would get more openings than can be given at once (OpeningsLimitException, with the number of
 * meals that would be needed), when the portion is too small to give every meal one opening
 * (LimitCauseException) or when one period gets too many portions (LimitChecker). A daily portion
 * of zero gives no openings at all (NoOpeningsException).
 */
public class FoodService {

    private final LimitChecker limitChecker;
    private final TotalCalculator totalCalculator;
    private final PortionSettingsRepository settings;

    public FoodService(LimitChecker limitChecker, TotalCalculator totalCalculator, PortionSettingsRepository settings) {
        this.limitChecker = limitChecker;
        this.totalCalculator = totalCalculator;
        this.settings = settings;
    }

    /**
     * For the schedule screen: as validateSchedule, but a zero portion is reported as a portion
     * too small for the meals.
     */
    public Single<Schedule> fetch(Schedule schedule, EvteRaDevice device) {
        return validateSchedule(schedule, device)
                .onErrorResumeNext(t -> Single.error(t instanceof NoOpeningsException ? new LimitCauseException(t) : t));
    }

    /**
     * Sets the openings of each meal time of the schedule from the device's cats and checks the
     * limits; emits the same schedule.
     */
    public Single<Schedule> validateSchedule(Schedule schedule, EvteRaDevice device) {
        return Single.fromCallable(() -> calculate(schedule, device));
    }

    /**
     * Recalculates the device's own feeding schedule from its cats before it is written to the
     * feeder; emits the device.
     */
    public Single<EvteRaDevice> syncSchedule(EvteRaDevice device) {
        return Single.fromCallable(() -> {
            calculate(device.getFeedingSchedule(), device);
            return device;
        });
    }

    private Schedule calculate(Schedule schedule, EvteRaDevice device) throws Exception {
        int units = (int) Math.round(totalCalculator.unitCount(device.getCats()));
        int maxAtOnce = (int) settings.getMaxPortionAtOnce();
        List<ScheduleTime> times = schedule.getTimes();
        int meals = times.size();
        int neededMeals = maxAtOnce > 0 ? (units + maxAtOnce - 1) / maxAtOnce : units;

        if (units <= 0) {
            throw new NoOpeningsException(1, maxAtOnce);
        }
        if (meals == 0) {
            throw new MinMealsException(Math.max(1, neededMeals));
        }
        if (units < meals) {
            throw new LimitCauseException(new OpeningsLimitException(meals, maxAtOnce, units));
        }
        if (neededMeals > meals) {
            throw new OpeningsLimitException(neededMeals, maxAtOnce, meals);
        }
        for (int i = 0; i < meals; i++) {
            times.get(i).setOpenings(units / meals + (i < units % meals ? 1 : 0));
        }
        schedule.computeOpenings(schedule.getDays(), times);
        limitChecker.checkLimits(schedule);
        return schedule;
    }
}

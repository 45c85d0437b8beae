/*
 * Rejects a feeding schedule whose openings place more portions inside any one period than the
 * stored limit allows. Each sorted opening starts a window of periodInSeconds, and the portions of
 * every opening in that window are summed.
 */
package com.evtera.domain.consumer;

import com.evtera.exception.limit.MaxOpeningsException;
import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.ui.model.Schedule;
import com.evtera.ui.model.ScheduleTime;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LimitChecker implements Consumer {

    private final PortionSettingsRepository settings;

    public LimitChecker(PortionSettingsRepository portionSettingsStore) {
        this.settings = portionSettingsStore;
    }

    @Override
    public void accept(Object o) throws Exception {
        checkLimits((Schedule) o);
    }


    public void checkLimits(Schedule model) {
        List<Integer> openings = model.getOpenings();
        List<Integer> sorted = new ArrayList<>(openings);
        List<ScheduleTime> times = model.getTimes();
        int size = times.size();
        Collections.sort(sorted);
        // For every opening, sum the portions that fall within one period after it
        for (int i = 0; i < sorted.size(); i++) {
            int start = sorted.get(i);
            int sum = 0;
            for (int j = i; j < sorted.size(); j++) {
                int opening = sorted.get(j);
                double timeOffset = start + settings.getPeriodInSeconds();
                if (timeOffset < opening) {
                    break;
                } else {
                    // The opening's position in the unsorted list, wrapped by the number of times,
                    // picks the ScheduleTime whose count is added; with 3 times, the opening at
                    // index 4 uses times[1].
                    int openingIndexInTimes = openings.indexOf(opening) % size;
                    sum += times.get(openingIndexInTimes).getOpenings();
                }
            }
            // Example with period 3600, max 3, and openings 0, 1800 and 7200 at 2 portions each:
            // the window from 0 includes 1800 (the end is inclusive) but not 7200, so it sums to 4
            // and throws with a period of 60 minutes.
            if (sum > settings.getMaxPortionAtPeriod()) {
                throw new MaxOpeningsException(settings.getMaxPortionAtPeriod(), sum, settings.getPeriodInSeconds() / 60);
            }
        }
    }
}

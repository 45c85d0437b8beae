/*
 * Sums each cat's daily portion and rounds the total to the nearest multiple of the configured
 * step.
 */
package com.evtera.logging;

import com.evtera.repository.local.PortionSettingsRepository;
import com.evtera.ui.model.Cat;

import java.util.Collection;

public final class TotalCalculator {
    private final PortionSettingsRepository config;

    public TotalCalculator(PortionSettingsRepository config) {
        this.config = config;
    }

    private double sumValues(Collection<Cat> cats) {
        double sum = 0.0;
        for (Cat cat : cats) {
            sum += cat.getDailyPortion();
        }
        return sum;
    }

    public double roundedTotal(Collection<Cat> cats) {
        double raw = sumValues(cats);
        // Example: with a step of 0.25, a sum of 1.3 gives 5.2 steps, which rounds to 5, so
        // roundedTotal is 1.25 and unitCount is 5.0. An empty collection gives 0.
        double steps = Math.round(raw / config.getDailyPortionValueStep());
        return steps * config.getDailyPortionValueStep();
    }

    public double unitCount(Collection<Cat> cats) {
        return roundedTotal(cats) / config.getDailyPortionValueStep();
    }
}

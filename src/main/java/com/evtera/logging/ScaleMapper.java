package com.evtera.logging;

import com.evtera.repository.local.PortionSettingsRepository;

public final class ScaleMapper {
    private final PortionSettingsRepository config;

    public ScaleMapper(PortionSettingsRepository config) {
        this.config = config;
    }

    /**
     * Clamps the voltage to the min–max range, so the result is always 0–100. Expects max above
     * min. Example: min 3.0, max 4.2, voltage 3.6 gives 0.6 / 1.2 * 100 = 50.
     */
    public int toPercent(float voltage) {
        float clamped = Math.min(config.getMaxVoltage(), voltage);
        return Math.round(
                (Math.max(config.getMinVoltage(), clamped) - config.getMinVoltage())
                        / (config.getMaxVoltage() - config.getMinVoltage()) * 100);
    }

    public boolean isLowVoltage(float voltage) {
        // The threshold itself counts as low.
        return voltage <= config.getLowVoltage();
    }

    /**
     * Whether the voltage is within what the scale covers: at most the max voltage, which itself
     * counts as supported.
     */
    public boolean isAtMostMax(float voltage) {
        return voltage <= config.getMaxVoltage();
    }
}

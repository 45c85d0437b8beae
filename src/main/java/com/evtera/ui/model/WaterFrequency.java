package com.evtera.ui.model;

import com.evtera.R;

/**
 * How often a water device runs its oxidizing cycle. The ordinal is what the server keeps as
 * oxidizing_frequency and what Realm stores, so the constants must keep their order. NONE means
 * off and is the only constant with 0 seconds.
 */
public enum WaterFrequency {
    NONE(0, R.string.water_frequency_none),
    EVERY_HOUR(3600, R.string.water_frequency_every_hour),
    EVERY_6_HOURS(6 * 3600, R.string.water_frequency_every_6_hours),
    EVERY_12_HOURS(12 * 3600, R.string.water_frequency_every_12_hours),
    EVERY_DAY(24 * 3600, R.string.water_frequency_every_day);

    private final int seconds;
    private final int labelRes;

    WaterFrequency(int seconds, int labelRes) {
        this.seconds = seconds;
        this.labelRes = labelRes;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getLabelRes() {
        return labelRes;
    }
}

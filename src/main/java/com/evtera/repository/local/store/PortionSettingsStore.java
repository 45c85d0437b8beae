/*
 * Stores feeder voltage thresholds and portion limits in a private SharedPreferences file, one
 * float entry per setting. Each getter falls back to a hard-coded default while its key has never
 * been written. Each setter narrows its double argument to float and writes with apply, so the
 * in-memory value changes at once while the disk write happens in the background.
 */
package com.evtera.repository.local.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtera.repository.local.PortionSettingsRepository;

public class PortionSettingsStore implements PortionSettingsRepository {

    private final SharedPreferences preferences;

    /**
     * Preference file name; renaming it or any key string below leaves values already saved on
     * devices unreachable.
     */
    private static final String NAME = "system_configuration_repository";
    private static final String KEY_MAX_VOLTAGE = "max_voltage_key";
    private static final String KEY_LOW_VOLTAGE = "low_voltage_key";
    private static final String KEY_MIN_VOLTAGE = "min_voltage_key";
    private static final String KEY_MAX_DAILY_PORTION_PER_CAT = "max_daily_portion_per_cat";
    private static final String KEY_MIN_DAILY_PORTION_PER_CAT = "min_daily_portion_per_cat";
    private static final String KEY_DAILY_PORTION_VALUE_STEP = "daily_portion_value_step";
    private static final String KEY_PERIOD_IN_SECONDS = "period_in_seconds";
    /**
     * The stored string reads "at_period" while the constant says PER_PERIOD; only the string
     * decides which saved entry is found.
     */
    private static final String KEY_MAX_PORTION_PER_PERIOD = "max_portion_at_period";
    private static final String KEY_MAX_PORTION_PER_ONCE = "max_portion_at_once";

    public PortionSettingsStore(Context ctx) {
        this.preferences = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @Override
    public float getMaxVoltage() {
        // Returns 3.5 until a value is saved; getFloat throws ClassCastException if the key holds
        // a non-float, so every writer must use putFloat.
        return preferences.getFloat(KEY_MAX_VOLTAGE, 3.5f);
    }

    @Override
    public void setMaxVoltage(double value) {
        // Narrowing to float drops precision: a value of 0.1 is stored as 0.1f and later widens
        // back to 0.10000000149011612.
        preferences.edit().putFloat(KEY_MAX_VOLTAGE, (float) value).apply();
    }

    @Override
    public float getLowVoltage() {
        return preferences.getFloat(KEY_LOW_VOLTAGE, 3.2f);
    }

    @Override
    public void setLowVoltage(double value) {
        preferences.edit().putFloat(KEY_LOW_VOLTAGE, (float) value).apply();
    }

    @Override
    public float getMinVoltage() {
        return preferences.getFloat(KEY_MIN_VOLTAGE, 3.0f);
    }

    @Override
    public void setMinVoltage(double value) {
        preferences.edit().putFloat(KEY_MIN_VOLTAGE, (float) value).apply();
    }

    @Override
    public double getMaxDailyPortionPerCat() {
        // The float is widened to double on return, so the default 1f comes back as exactly 1.0,
        // but most fractional values do not come back exact.
        return preferences.getFloat(KEY_MAX_DAILY_PORTION_PER_CAT, 1f);
    }

    @Override
    public void setMaxDailyPortionPerCat(double value) {
        preferences.edit().putFloat(KEY_MAX_DAILY_PORTION_PER_CAT, (float) value).apply();
    }

    @Override
    public double getMinDailyPortionPerCat() {
        return preferences.getFloat(KEY_MIN_DAILY_PORTION_PER_CAT, 0f);
    }

    @Override
    public void setMinDailyPortionPerCat(double value) {
        preferences.edit().putFloat(KEY_MIN_DAILY_PORTION_PER_CAT, (float) value).apply();
    }

    @Override
    public double getDailyPortionValueStep() {
        // The default 0.2f widens to 0.20000000298023224, not exactly 0.2, so stepping by it
        // accumulates that error and comparisons need a tolerance.
        return preferences.getFloat(KEY_DAILY_PORTION_VALUE_STEP, 0.2f);
    }

    @Override
    public void setDailyPortionValueStep(double value) {
        preferences.edit().putFloat(KEY_DAILY_PORTION_VALUE_STEP, (float) value).apply();
    }

    @Override
    public double getPeriodInSeconds() {
        // The default of 14400 seconds equals 4 hours.
        return preferences.getFloat(KEY_PERIOD_IN_SECONDS, 14400f);
    }

    @Override
    public void setPeriodInSeconds(double value) {
        preferences.edit().putFloat(KEY_PERIOD_IN_SECONDS, (float) value).apply();
    }

    @Override
    public double getMaxPortionAtPeriod() {
        return preferences.getFloat(KEY_MAX_PORTION_PER_PERIOD, 10f);
    }

    @Override
    public void setMaxPortionAtPeriod(double value) {
        preferences.edit().putFloat(KEY_MAX_PORTION_PER_PERIOD, (float) value).apply();
    }

    @Override
    public double getMaxPortionAtOnce() {
        return preferences.getFloat(KEY_MAX_PORTION_PER_ONCE, 5f);
    }

    @Override
    public void setMaxPortionAtOnce(double value) {
        preferences.edit().putFloat(KEY_MAX_PORTION_PER_ONCE, (float) value).apply();
    }
}

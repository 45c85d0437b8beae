/*
 * Gson maps the remote limits file onto nine double fields by their snake_case keys; the getters
 * expose them read-only, and toString prints every field.
 */
package com.evtera.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The remote configuration.json: voltage and portion limits, a plain JSON object (not JSON:API).
 * Keys are snake_case, like the local setting keys. A key the file leaves out reads as 0, which
 * ConfigApplier takes as "keep the local value" (except the min daily portion per cat).
 */
public class ConfigData {

    /**
     * SerializedName ties each field to its JSON key, so renaming the Java field does not change
     * what is parsed, but changing the string does.
     */
    @SerializedName("max_voltage")
    private double maxVoltage;
    @SerializedName("low_voltage")
    private double lowVoltage;
    @SerializedName("min_voltage")
    private double minVoltage;
    @SerializedName("max_daily_portion_per_cat")
    private double maxDailyPortionPerCat;
    @SerializedName("min_daily_portion_per_cat")
    private double minDailyPortionPerCat;
    @SerializedName("daily_portion_value_step")
    private double dailyPortionValueStep;
    /**
     * Kept as a double like every other field, so a JSON integer such as 86400 parses to 86400.0,
     * and a caller that needs whole seconds has to cast.
     */
    @SerializedName("period_in_seconds")
    private double periodInSeconds;
    @SerializedName("max_portion_at_period")
    private double maxPortionAtPeriod;
    @SerializedName("max_portion_at_once")
    private double maxPortionAtOnce;

    /**
     * There are no setters: only Gson, writing the fields by reflection, gives them values, and an
     * object built any other way reads 0.0 everywhere.
     */
    public double getMaxVoltage() {
        return maxVoltage;
    }

    public double getLowVoltage() {
        return lowVoltage;
    }

    public double getMinVoltage() {
        return minVoltage;
    }

    public double getMaxDailyPortionPerCat() {
        return maxDailyPortionPerCat;
    }

    public double getMinDailyPortionPerCat() {
        return minDailyPortionPerCat;
    }

    public double getDailyPortionValueStep() {
        return dailyPortionValueStep;
    }

    public double getPeriodInSeconds() {
        return periodInSeconds;
    }

    public double getMaxPortionAtPeriod() {
        return maxPortionAtPeriod;
    }

    public double getMaxPortionAtOnce() {
        return maxPortionAtOnce;
    }

    @Override
    public String toString() {
        // Labels each field by its Java name, not by its JSON key.
        return "ConfigData{" +
                "maxVoltage=" + maxVoltage +
                ", lowVoltage=" + lowVoltage +
                ", minVoltage=" + minVoltage +
                ", maxDailyPortionPerCat=" + maxDailyPortionPerCat +
                ", minDailyPortionPerCat=" + minDailyPortionPerCat +
                ", dailyPortionValueStep=" + dailyPortionValueStep +
                ", periodInSeconds=" + periodInSeconds +
                ", maxPortionAtPeriod=" + maxPortionAtPeriod +
                ", maxPortionAtOnce=" + maxPortionAtOnce +
                '}';
    }
}

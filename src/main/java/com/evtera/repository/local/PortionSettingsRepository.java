/*
 * Reads and writes the feeder's voltage thresholds and portion limits, which PortionSettingsStore
 * keeps in SharedPreferences.
 */
package com.evtera.repository.local;

public interface PortionSettingsRepository {

    /**
     * Voltage getters return float while the other getters return double; every setter takes
     * double, and PortionSettingsStore narrows each one to float before storing it.
     */
    float getMaxVoltage();

    void setMaxVoltage(double value);

    float getLowVoltage();

    void setLowVoltage(double value);

    float getMinVoltage();

    void setMinVoltage(double value);

    double getMaxDailyPortionPerCat();

    void setMaxDailyPortionPerCat(double value);

    double getMinDailyPortionPerCat();

    void setMinDailyPortionPerCat(double value);

    double getDailyPortionValueStep();

    void setDailyPortionValueStep(double value);

    double getPeriodInSeconds();

    void setPeriodInSeconds(double value);

    double getMaxPortionAtPeriod();

    void setMaxPortionAtPeriod(double value);

    double getMaxPortionAtOnce();

    void setMaxPortionAtOnce(double value);
}

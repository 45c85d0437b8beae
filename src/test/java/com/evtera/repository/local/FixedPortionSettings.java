package com.evtera.repository.local;

/**
 * Portion limits for the rule tests: portions in 5 g steps, 10..120 g a cat a day, at most 4 steps
 * at once and at most 6 steps within one hour.
 */
public class FixedPortionSettings implements PortionSettingsRepository {
    public float getMaxVoltage() { return 6.4f; }
    public void setMaxVoltage(double value) { }
    public float getLowVoltage() { return 4.8f; }
    public void setLowVoltage(double value) { }
    public float getMinVoltage() { return 4.4f; }
    public void setMinVoltage(double value) { }
    public double getMaxDailyPortionPerCat() { return 120; }
    public void setMaxDailyPortionPerCat(double value) { }
    public double getMinDailyPortionPerCat() { return 10; }
    public void setMinDailyPortionPerCat(double value) { }
    public double getDailyPortionValueStep() { return 5; }
    public void setDailyPortionValueStep(double value) { }
    public double getPeriodInSeconds() { return 3600; }
    public void setPeriodInSeconds(double value) { }
    public double getMaxPortionAtPeriod() { return 6; }
    public void setMaxPortionAtPeriod(double value) { }
    public double getMaxPortionAtOnce() { return 4; }
    public void setMaxPortionAtOnce(double value) { }
}

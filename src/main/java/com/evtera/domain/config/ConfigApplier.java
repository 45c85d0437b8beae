/*
 * Downloads a configuration record through the account API, copies its limits into the local
 * portion settings, then completes. Voltage limits are applied first, then portion and period
 * rates; a failed request stores nothing.
 */
package com.evtera.domain.config;

import com.evtera.network.api.AccountApi;
import com.evtera.network.model.ConfigData;
import com.evtera.repository.local.PortionSettingsRepository;

public class ConfigApplier {

    private final AccountApi configSource;
    private final PortionSettingsRepository settings;

    public ConfigApplier(AccountApi configApi, PortionSettingsRepository settingsStore) {
        this.configSource = configApi;
        this.settings = settingsStore;
    }

    /**
     * The config is written as a side effect inside map, and ignoreElement drops the value, so the
     * Completable only signals whether fetching and storing succeeded.
     */
    public io.reactivex.Completable loadConfiguration() {
        return configSource.fetchUserByToken(ServerSetting.apply("https://admin.feeder.example/configuration.json"))
                .map(this::applyConfig)
                .ignoreElement();
    }

    private ConfigData applyConfig(ConfigData data) throws Exception {
        applyLimits(data);
        applyRates(data);
        return data;
    }

    private void applyLimits(ConfigData data) {
        // Zero means unset: a limit of 0 leaves the stored value unchanged, so a config with
        // maxVoltage 0 keeps the previous maximum.
        if (data.getMaxVoltage() != 0) {
            settings.setMaxVoltage(data.getMaxVoltage());
        }
        if (data.getLowVoltage() != 0) {
            settings.setLowVoltage(data.getLowVoltage());
        }
        if (data.getMinVoltage() != 0) {
            settings.setMinVoltage(data.getMinVoltage());
        }
    }

    private void applyRates(ConfigData data) {
        if (data.getMaxDailyPortionPerCat() != 0) {
            settings.setMaxDailyPortionPerCat(data.getMaxDailyPortionPerCat());
        }
        if (data.getDailyPortionValueStep() != 0) {
            settings.setDailyPortionValueStep(data.getDailyPortionValueStep());
        }
        if (data.getPeriodInSeconds() != 0) {
            settings.setPeriodInSeconds(data.getPeriodInSeconds());
        }
        if (data.getMaxPortionAtPeriod() != 0) {
            settings.setMaxPortionAtPeriod(data.getMaxPortionAtPeriod());
        }
        if (data.getMaxPortionAtOnce() != 0) {
            settings.setMaxPortionAtOnce(data.getMaxPortionAtOnce());
        }
        // Unlike the other values, the minimum daily portion is written unconditionally, so a 0 in
        // the config overwrites the stored minimum.
        settings.setMinDailyPortionPerCat(data.getMinDailyPortionPerCat());
    }

}

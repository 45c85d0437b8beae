/*
 * Static setters that write FeederFragment's three package-private dependency fields; being in the
 * same package is what lets them reach those fields. Each inject* method has a different name but
 * only calls one setter, so either entry point makes the same assignment. No setter checks for
 * null, and a later call overwrites the earlier value.
 */
package com.evtera.ui.fragment.home.feeder;

import com.evtera.connect.task.MoveNowAction;
import com.evtera.domain.usecase.DeviceInfoLookup;
import com.evtera.logging.TotalCalculator;

public final class FeederFragmentInjector {

    public static void setFoodDispenser(FeederFragment instance, MoveNowAction injectedValue) {
        instance.foodDispenser = injectedValue;
    }

    public static void setFeedingScheduleService(FeederFragment instance, DeviceInfoLookup injectedValue) {
        instance.feedingScheduleService = injectedValue;
    }

    public static void setEventBus(FeederFragment instance, TotalCalculator injectedValue) {
        instance.eventBus = injectedValue;
    }

    /** Same as setFeedingScheduleService, under the name AppComponentImpl calls. */
    public static void injectFeedingStore(FeederFragment target, DeviceInfoLookup value) {
        setFeedingScheduleService(target, value);
    }

    /** Same as setFoodDispenser, under the name AppComponentImpl calls. */
    public static void injectDeviceStatusReader(FeederFragment target, MoveNowAction value) {
        setFoodDispenser(target, value);
    }

    /** Same as setEventBus, under the name AppComponentImpl calls. */
    public static void injectUnitConverter(FeederFragment target, TotalCalculator value) {
        setEventBus(target, value);
    }
}

/*
 * Assigns the schedule fragment's six package-private dependency fields from outside the class,
 * with one static setter per field. Five more methods forward to those setters under other names,
 * so either name of a pair sets the same field.
 */
package com.evtera.ui.fragment.home.feeder.schedule;

import com.bumptech.glide.RequestManager;
import com.evtera.sync.MediaSyncer;
import com.evtera.domain.food.FoodService;
import com.evtera.domain.usecase.DeviceInfoLookup;
import com.evtera.logging.TotalCalculator;
import com.evtera.repository.local.PortionSettingsRepository;

public final class ScheduleFeedingFragmentInjector {

    /**
     * Each setter is a plain assignment: a later call replaces the earlier value, and a null is
     * stored as given.
     */
    public static void injectImageLoader(ScheduleFeedingFragment scheduleFeedingFragment, RequestManager requestManager) {
        scheduleFeedingFragment.requestManager = requestManager;
    }

    public static void injectFoodService(ScheduleFeedingFragment scheduleFeedingFragment, FoodService foodService) {
        scheduleFeedingFragment.foodService = foodService;
    }

    public static void injectPresenterCallbacks(ScheduleFeedingFragment scheduleFeedingFragment, DeviceInfoLookup presenterCallbacks) {
        scheduleFeedingFragment.presenterCallbacks = presenterCallbacks;
    }

    public static void injectSaveUseCase(ScheduleFeedingFragment scheduleFeedingFragment, MediaSyncer saveUseCase) {
        scheduleFeedingFragment.saveUseCase = saveUseCase;
    }

    /**
     * The TotalCalculator goes into the field that onCreate passes to the portion adapter and that
     * the back-press checks use for rounded totals.
     */
    public static void injectPortionRepository(ScheduleFeedingFragment scheduleFeedingFragment, TotalCalculator portionRepository) {
        scheduleFeedingFragment.portionRepository = portionRepository;
    }

    /**
     * The PortionSettingsRepository supplies the daily portion step used when saving, and it also
     * goes to the portion adapter.
     */
    public static void injectScheduleRepository(ScheduleFeedingFragment scheduleFeedingFragment, PortionSettingsRepository scheduleRepository) {
        scheduleFeedingFragment.scheduleRepository = scheduleRepository;
    }

    /** Same as injectPresenterCallbacks, under the name AppComponentImpl calls. */
    public static void injectFeedingStore(ScheduleFeedingFragment target, DeviceInfoLookup value) {
        injectPresenterCallbacks(target, value);
    }

    /** Same as injectSaveUseCase, under the name AppComponentImpl calls. */
    public static void injectScheduleInteractor(ScheduleFeedingFragment target, MediaSyncer value) {
        injectSaveUseCase(target, value);
    }

    /** Same as injectFoodService, under the name AppComponentImpl calls. */
    public static void injectPortionCalculator(ScheduleFeedingFragment target, FoodService value) {
        injectFoodService(target, value);
    }

    /** Same as injectPortionRepository, under the name AppComponentImpl calls. */
    public static void injectUnitConverter(ScheduleFeedingFragment target, TotalCalculator value) {
        injectPortionRepository(target, value);
    }

    /** Same as injectScheduleRepository, under the name AppComponentImpl calls. */
    public static void injectSettingsRepository(ScheduleFeedingFragment target, PortionSettingsRepository value) {
        injectScheduleRepository(target, value);
    }
}

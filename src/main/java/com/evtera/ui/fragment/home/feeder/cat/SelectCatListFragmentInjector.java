package com.evtera.ui.fragment.home.feeder.cat;

import com.bumptech.glide.RequestManager;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;
import com.evtera.usecase.sync.SyncListUseCase;

/**
 * Assigns fields directly, which is why these fields are package-private rather than private. No
 * null checks are done.
 */
public final class SelectCatListFragmentInjector {
    public static void injectImageLoader(SelectCatListFragment instance, RequestManager imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectCatRepository(SelectCatListFragment instance, LoadSyncItemsUseCase catRepository) {
        instance.catRepository = catRepository;
    }

    public static void injectCatSelectionUseCase(SelectCatListFragment instance, SyncListUseCase catSelectionUseCase) {
        instance.catSelectionUseCase = catSelectionUseCase;
    }
}

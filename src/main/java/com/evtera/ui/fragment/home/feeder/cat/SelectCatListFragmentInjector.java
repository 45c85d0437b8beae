/*
 * Static setters that write dependencies straight into the fragment's package-private fields,
 * which is why they sit in the same package. injectCatsInteractor and injectFeederCatsInteractor
 * only delegate, so both pairs of names set the same two fields.
 */
package com.evtera.ui.fragment.home.feeder.cat;

import com.bumptech.glide.RequestManager;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;
import com.evtera.usecase.sync.SyncListUseCase;

public final class SelectCatListFragmentInjector {
    public static void injectImageLoader(SelectCatListFragment instance, RequestManager imageLoader) {
        // Nothing is checked here; a null argument is stored as is.
        instance.imageLoader = imageLoader;
    }

    public static void injectCatRepository(SelectCatListFragment instance, LoadSyncItemsUseCase catRepository) {
        instance.catRepository = catRepository;
    }

    public static void injectCatSelectionUseCase(SelectCatListFragment instance, SyncListUseCase catSelectionUseCase) {
        instance.catSelectionUseCase = catSelectionUseCase;
    }

    /** Same as injectCatRepository, under the name AppComponentImpl calls. */
    public static void injectCatsInteractor(SelectCatListFragment target, LoadSyncItemsUseCase value) {
        injectCatRepository(target, value);
    }

    /** Same as injectCatSelectionUseCase, under the name AppComponentImpl calls. */
    public static void injectFeederCatsInteractor(SelectCatListFragment target, SyncListUseCase value) {
        injectCatSelectionUseCase(target, value);
    }
}

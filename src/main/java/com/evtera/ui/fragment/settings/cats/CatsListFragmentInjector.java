/*
 * Static setters fill the package-visible presenter and scheduler fields of a CatsListFragment.
 * The scheduler must be set before onCreate, which builds the adapter with it.
 */
package com.evtera.ui.fragment.settings.cats;

import com.bumptech.glide.RequestManager;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;

public final class CatsListFragmentInjector {
    public static void setPresenter(CatsListFragment instance, LoadSyncItemsUseCase presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageLoader(CatsListFragment instance, RequestManager scheduler) {
        instance.scheduler = scheduler;
    }

    /** Same as setPresenter, under the name AppComponentImpl calls. */
    public static void injectCatsInteractor(CatsListFragment target, LoadSyncItemsUseCase value) {
        setPresenter(target, value);
    }
}

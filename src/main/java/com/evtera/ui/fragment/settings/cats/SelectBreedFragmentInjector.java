/*
 * Static setters fill the package-visible presenter and scheduler fields of a SelectBreedFragment.
 * The scheduler must be set before onCreate builds the adapter with it. injectBreedsInteractor
 * writes the same field as setPresenter.
 */
package com.evtera.ui.fragment.settings.cats;

import com.bumptech.glide.RequestManager;
import com.evtera.usecase.list.LoadItemsUseCase;

public final class SelectBreedFragmentInjector {
    public static void setPresenter(SelectBreedFragment instance, LoadItemsUseCase presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageLoader(SelectBreedFragment instance, RequestManager scheduler) {
        instance.scheduler = scheduler;
    }

    /** Same as setPresenter, under the name AppComponentImpl calls. */
    public static void injectBreedsInteractor(SelectBreedFragment target, LoadItemsUseCase value) {
        setPresenter(target, value);
    }
}

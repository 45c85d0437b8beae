/*
 * Static setters write dependencies straight into package-visible fields of a CatFragment, so each
 * must run after the fragment exists and before any fragment code reads those fields. Every setter
 * overwrites its field without a check, so a second call replaces the earlier value and a null is
 * stored as given. The inject-prefixed methods only forward to the setters, so either name lands
 * in the same field.
 */
package com.evtera.ui.fragment.settings.cats;

import com.bumptech.glide.RequestManager;
import com.evtera.location.StoragePermissionRequester;
import com.evtera.usecase.sync.SaveItemUseCase;
import com.evtera.usecase.sync.SyncItemUseCase;
import com.evtera.usecase.sync.SyncItemWithRealmUseCase;

public final class CatFragmentInjector {
    /**
     * Stores the RequestManager in glideRequests. The same field is also reached through
     * injectImageLoader.
     */
    public static void setScheduler(CatFragment instance, RequestManager scheduler) {
        instance.glideRequests = scheduler;
    }

    /**
     * The SaveItemUseCase goes into catRemover. The next two setters pair SyncItemUseCase with
     * catAdder and SyncItemWithRealmUseCase with catEditor.
     */
    public static void setPresenter(CatFragment instance, SaveItemUseCase presenter) {
        instance.catRemover = presenter;
    }

    public static void setNavigator(CatFragment instance, SyncItemUseCase navigator) {
        instance.catAdder = navigator;
    }

    public static void setRepository(CatFragment instance, SyncItemWithRealmUseCase repository) {
        instance.catEditor = repository;
    }

    /**
     * Stores the requester in photoStore. No inject-prefixed method forwards here, so callers must
     * use this name.
     */
    public static void setStoragePermissionRequester(CatFragment instance, StoragePermissionRequester storagePermissionRequester) {
        instance.photoStore = storagePermissionRequester;
    }

    /** Same as setScheduler, under the name AppComponentImpl calls. */
    public static void injectImageLoader(CatFragment target, RequestManager value) {
        setScheduler(target, value);
    }

    /** Same as setNavigator, under the name AppComponentImpl calls. */
    public static void injectAddCatInteractor(CatFragment target, SyncItemUseCase value) {
        setNavigator(target, value);
    }

    /** Same as setRepository, under the name AppComponentImpl calls. */
    public static void injectUpdateCatInteractor(CatFragment target, SyncItemWithRealmUseCase value) {
        setRepository(target, value);
    }

    /** Same as setPresenter, under the name AppComponentImpl calls. */
    public static void injectDeleteCatInteractor(CatFragment target, SaveItemUseCase value) {
        setPresenter(target, value);
    }
}

package com.evtera.ui.fragment.settings.cats;

import com.bumptech.glide.RequestManager;
import com.evtera.location.StoragePermissionRequester;
import com.evtera.usecase.sync.SaveItemUseCase;
import com.evtera.usecase.sync.SyncItemUseCase;
import com.evtera.usecase.sync.SyncItemWithRealmUseCase;

/**
 * Setter and field names differ: setScheduler fills glideRequests, setPresenter catRemover,
 * setNavigator catAdder, setRepository catEditor, setStoragePermissionRequester photoStore.
 */
public final class CatFragmentInjector {
    public static void setScheduler(CatFragment instance, RequestManager scheduler) {
        instance.glideRequests = scheduler;
    }

    public static void setPresenter(CatFragment instance, SaveItemUseCase presenter) {
        instance.catRemover = presenter;
    }

    public static void setNavigator(CatFragment instance, SyncItemUseCase navigator) {
        instance.catAdder = navigator;
    }

    public static void setRepository(CatFragment instance, SyncItemWithRealmUseCase repository) {
        instance.catEditor = repository;
    }

    public static void setStoragePermissionRequester(CatFragment instance, StoragePermissionRequester storagePermissionRequester) {
        instance.photoStore = storagePermissionRequester;
    }
}

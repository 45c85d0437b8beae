/*
 * Static setters that assign SettingsFragment's six injected fields, each writing one
 * package-visible field. Each of the five alias methods forwards to one of these setters, so
 * either name leaves the same field set. injectConnectivityChecker fills the sessionStorage field,
 * and injectUserRepository fills profileRepository.
 */
package com.evtera.ui.fragment.settings;

import com.bumptech.glide.RequestManager;
import com.evtera.usecase.auth.LogoutUseCase;
import com.evtera.detail.DetailsLoader;
import com.evtera.usecase.sync.LoadSyncItemsUseCase;
import com.evtera.repository.local.UserRepository;
import com.evtera.network.ConnectivityChecker;

public final class SettingsFragmentInjector {

    public static void injectImageLoader(SettingsFragment instance, RequestManager requestManager) {
        // This is the Glide RequestManager that showProfile uses to load the avatar.
        instance.requestManager = requestManager;
    }

    public static void injectLogoutUseCase(SettingsFragment instance, LogoutUseCase logoutUseCase) {
        instance.logoutUseCase = logoutUseCase;
    }

    public static void injectCatsUseCase(SettingsFragment instance, LoadSyncItemsUseCase catsUseCase) {
        // loadItems on this use case feeds the cat adapter.
        instance.catsUseCase = catsUseCase;
    }

    public static void injectUserInfoUseCase(SettingsFragment instance, DetailsLoader userInfoUseCase) {
        // loadProfile calls loadDetails on this loader.
        instance.userInfoUseCase = userInfoUseCase;
    }

    public static void injectSessionStorage(SettingsFragment instance, ConnectivityChecker sessionStorage) {
        instance.sessionStorage = sessionStorage;
    }

    public static void injectProfileRepository(SettingsFragment instance, UserRepository userRepo) {
        // currentUser falls back to this repository before a profile has loaded.
        instance.profileRepository = userRepo;
    }

    /** Same as injectUserInfoUseCase, under the name AppComponentImpl calls. */
    public static void injectProfileInteractor(SettingsFragment target, DetailsLoader value) {
        injectUserInfoUseCase(target, value);
    }

    /** Same as injectCatsUseCase, under the name AppComponentImpl calls. */
    public static void injectCatsInteractor(SettingsFragment target, LoadSyncItemsUseCase value) {
        injectCatsUseCase(target, value);
    }

    /** Same as injectLogoutUseCase, under the name AppComponentImpl calls. */
    public static void injectAccountInteractor(SettingsFragment target, LogoutUseCase value) {
        injectLogoutUseCase(target, value);
    }

    /** Same as injectSessionStorage, under the name AppComponentImpl calls. */
    public static void injectConnectivityChecker(SettingsFragment target, ConnectivityChecker value) {
        injectSessionStorage(target, value);
    }

    /** Same as injectProfileRepository, under the name AppComponentImpl calls. */
    public static void injectUserRepository(SettingsFragment target, UserRepository value) {
        injectProfileRepository(target, value);
    }
}

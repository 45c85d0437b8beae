/*
 * Static setters that write EditProfileFragment's three injected fields: the Glide RequestManager
 * for the picture, the DetailsRefresher that saveProfile calls and the StoragePermissionRequester
 * used before the photo picker opens. injectEditProfileInteractor only forwards to
 * injectProfileUpdater.
 */
package com.evtera.ui.fragment.settings;

import com.bumptech.glide.RequestManager;
import com.evtera.location.StoragePermissionRequester;
import com.evtera.detail.DetailsRefresher;

public final class EditProfileFragmentInjector {

    public static void injectImageLoader(EditProfileFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectProfileUpdater(EditProfileFragment instance, DetailsRefresher profileUpdater) {
        instance.profileUpdater = profileUpdater;
    }

    public static void injectPermissionsRequester(EditProfileFragment instance, StoragePermissionRequester permissionsRequester) {
        instance.permissionsRequester = permissionsRequester;
    }

    /** Same as injectProfileUpdater, under the name AppComponentImpl calls. */
    public static void injectEditProfileInteractor(EditProfileFragment target, DetailsRefresher value) {
        injectProfileUpdater(target, value);
    }
}

/*
 * Builds a Single that reads the stored user from the local repository, fetches that user from the
 * API by name, passes the response to the credential saver and converts it into a PetProfile. The
 * work runs on the io scheduler and the result arrives on the Android main thread.
 */
package com.evtera.detail;

import com.evtera.domain.consumer.CredentialSaver;
import com.evtera.network.api.ApiService;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.repository.local.UserRepository;
import com.evtera.ui.model.PetProfile;

import io.reactivex.Single;

public class DetailsLoader {

    private final ApiService settings;

    private final ProfileDetailConverter detailsApi;

    private final UserRepository resultStore;

    private final CredentialSaver cache;

    public DetailsLoader(ApiService settings, ProfileDetailConverter detailsApi, UserRepository resultStore, CredentialSaver cache) {

        this.settings = settings;

        this.detailsApi = detailsApi;

        this.resultStore = resultStore;

        this.cache = cache;
    }

    public Single<PetProfile> loadDetails() {

        // Starting from Single.just(resultStore) means getUser is called only at subscription, so
        // the local read also runs on the io thread rather than when loadDetails is called.
        return Single.just(resultStore)

                .map(UserRepository::getUser)

                .map(PetProfile::getName)

                .flatMap(settings::getUser)

                .doOnSuccess(cache)

                .map(detailsApi)

                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}

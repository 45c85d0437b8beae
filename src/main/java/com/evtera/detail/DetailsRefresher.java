/*
 * Pushes an edited PetProfile to the server and stores the answer locally. loadPicture first
 * uploads the file named by the profile's getBirthDate value when it is a local path, and writes
 * the returned link back into the profile. The breed is then cleared, the profile is mapped to a
 * request body and sent as an update keyed by the profile's name. The response is converted back
 * into a PetProfile and saved to the user repository. The work runs on io and the result is
 * delivered on the main thread.
 */
package com.evtera.detail;

import com.evtera.network.api.ApiService;
import com.evtera.network.api.PictureApi;
import com.evtera.api.mapper.AvatarPartConverter;
import com.evtera.api.mapper.UserMapper;
import com.evtera.converter.ProfileDetailConverter;
import com.evtera.network.model.DataWrapper;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.b.b.response.Link;
import com.evtera.b.b.response.User;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.repository.local.UserRepository;
import com.evtera.ui.model.PetProfile;
import com.evtera.logging.FileUtils;
import com.evtera.exception.http.HttpResponseException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class DetailsRefresher {

    private final ApiService settings;

    private final PictureApi transport;

    private final UserMapper detailsStore;

    private final ProfileDetailConverter cache;

    private final UserRepository resultStore;

    private final AvatarPartConverter parser;

    public DetailsRefresher(ApiService settings, PictureApi transport, UserMapper detailsStore, ProfileDetailConverter cache, UserRepository resultStore, AvatarPartConverter parser) {

        this.settings = settings;

        this.transport = transport;

        this.detailsStore = detailsStore;

        this.cache = cache;

        this.resultStore = resultStore;

        this.parser = parser;
    }

    public Single<PetProfile> refresh(final PetProfile item) {

        // loadPicture re-emits the same object it was given, so resetItem nulls the breed on the
        // caller's own item, and the request body built by detailsStore carries that null breed.
        return loadPicture(item)

                .doOnSuccess(DetailsRefresher::resetItem)

                .map(detailsStore)

                .flatMap(t -> updateFromResult(item, t))

                .map(cache)

                .doOnSuccess(resultStore::saveUser)

                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Uploads the picture when it is a local file and fails when that file is too large.
     *
     * @param user The user whose picture is uploaded
     * @return The user, carrying the uploaded picture's link if one was uploaded
     */
    protected Single<PetProfile> loadPicture(PetProfile user) {

        if (FileUtils.isLocalPath(user.getBirthDate())) {

            // A local file that fails the size check ends the Single with HttpResponseException
            // and uploads nothing. On success, setBirthDate stores the uploaded link in the
            // profile before passThrough re-emits it, so later steps see the remote link instead
            // of the local path.
            return FileUtils.isSizeAllowed(user.getBirthDate()) ? Single.just(user).map(PetProfile::getBirthDate).map(parser).flatMap(transport::uploadUserPicture).map(SingleDocument::getData).map(Resource::getAttributes).map(Link::getLink).doOnSuccess(user::setBirthDate).map(url -> passThrough(user, url)) : Single.error(new HttpResponseException());

        } else {

            // A value that is not a local path passes through unchanged and no upload happens.
            return Single.just(user);
        }
    }

    /**
     * The update is addressed by the original item's name, not by anything in the mapped result.
     */
    private SingleSource<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> updateFromResult(PetProfile item, DataWrapper result) throws Exception {

        return settings.updateUser(item.getName(), result);
    }

    private static void resetItem(PetProfile item) throws Exception {

        item.setBreed(null);
    }

    private static PetProfile passThrough(PetProfile user, String url) throws Exception {

        return user;
    }
}

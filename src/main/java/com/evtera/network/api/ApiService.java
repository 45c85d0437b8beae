/*
 * Resource calls for cats, devices, meals, feeding schedules, feeding logs and users, expressed as
 * RxJava types. Single methods emit a parsed JSON:API document: a ListDocument for collections or
 * a SingleDocument for one resource, whose second type parameter types the included section.
 * Completable methods report only success or failure.
 */
package com.evtera.network.api;

import com.evtera.network.model.DataWrapper;
import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.b.b.common.FeedingLog;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.document.FullDocument;
import com.evtera.api.document.ResourceDocument;
import com.evtera.api.relationship.CatRelationships;
import com.evtera.api.relationship.DeviceRelationships;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.request.PasswordChange;
import com.evtera.b.b.response.Breed;
import com.evtera.b.b.response.Cat;
import com.evtera.b.b.response.Device;
import com.evtera.b.b.response.FeedingHistory;
import com.evtera.b.b.response.FeedingSchedule;
import com.evtera.network.model.response.Meal;
import com.evtera.b.b.response.NameBody;
import com.evtera.b.b.response.PushRegistration;
import com.evtera.b.b.response.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Declares the calls of CatApi with the same return types, but without request annotations. The
 * exception is updateDeviceCats, whose cats list sits inside DataWrapper.
 * The method names are the ones the callers use; MainApiClient maps each onto its CatApi call.
 */
public interface ApiService {

    Completable logout();

    /**
     * Same signature as CatApi.changePassword, a POST of the raw PasswordChange to
     * password/change.
     */
    Completable updatePassword(PasswordChange password);

    /**
     * Same signature as CatApi.createApproachToDevices, which posts the list as the raw body
     * without a DataWrapper.
     */
    Completable sendFeedingLogs(List<FeedingLog> feedingLogs);

    /**
     * Same signature as CatApi.fetchCats, whose request includes each cat's breed and device; that
     * is why the included type is ResourceDocument.
     */
    Single<ListDocument<Resource<Cat, CatRelationships>, ResourceDocument>> fetchCatDetail();

    /**
     * Takes no id; the only CatApi call with this signature is createCat, a POST to cats.
     */
    Single<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateBatch(DataWrapper<Resource<Cat, CatRelationships>> cat);

    Single<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateCat(String catId, DataWrapper<Resource<Cat, CatRelationships>> cat);

    Completable deleteCat(String catId);

    /**
     * The only CatApi call with this signature is fetchApproachToDevice, where the uuid fills
     * approach-to-devices/{uuid}.
     */
    Single<SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument>> getStatistics(String uuid);

    /**
     * CatApi.fetchBreeds, a GET of breeds, is the only CatApi call that returns Breed resources.
     */
    Single<ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument>> listItems();

    Single<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> getStandardSettings();

    Single<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> getCustomSettings();

    /**
     * Sends only a NameBody with empty relationships but receives a full Meal resource, as
     * CatApi.createCustomMeal does.
     */
    Single<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> createSettings(DataWrapper<Resource<NameBody, EmptyRelationships>> customMeal);

    Single<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> updateSettings(String mealId, DataWrapper<Resource<NameBody, EmptyRelationships>> meal);

    Completable deleteSettings(String mealId);

    Single<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> createSchedule(DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    Single<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> updateSchedule(String scheduleId, DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    /**
     * Device calls use FullDocument as the included type, matching CatApi requests that include
     * schedule_feeding and cats.breed.
     */
    Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> getDevice(String deviceId);

    Single<ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> getDevices();

    Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> createDevice(DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> updateDevice(String deviceId, DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    Completable deleteDevice(String deviceId);

    Completable updateDeviceCats(String id, DataWrapper<List<Resource<Cat, CatRelationships>>> cats);

    /**
     * Same signature as CatApi.createMobileDevice, a POST of the push registration to
     * mobile-devices.
     */
    Completable registerDevice(DataWrapper<Resource<PushRegistration, EmptyRelationships>> body);

    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> getUser(String id);

    /**
     * Sends the user with EmptyRelationships but receives UserRelationships back, as
     * CatApi.updateUser does.
     */
    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> updateUser(String id, DataWrapper<Resource<User, EmptyRelationships>> user);
}

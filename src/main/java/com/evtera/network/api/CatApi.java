/*
 * Retrofit interface for the JSON:API resource endpoints; Retrofit builds the implementation from
 * the annotations. Every method sends Content-Type and Accept as application/vnd.api+json. Most
 * request bodies are JSON:API resources wrapped in DataWrapper; createApproachToDevices and
 * changePassword send their objects raw. Query strings written into the paths ask the server to
 * embed related resources, and the second type parameter of each document types that included
 * section. A Single emits the decoded body, and a Completable discards it.
 */
package com.evtera.network.api;

import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.Path;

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

public interface CatApi {

    /**
     * A GET with no body; the Completable drops whatever the server returns.
     */
    @GET("logout")
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    Completable logout();

    /**
     * Sends approach-to-device records
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("approach-to-devices")
    Completable createApproachToDevices(@Body List<FeedingLog> feedingLogs);

    /**
     * include=breed,device asks the server to embed each cat's breed and device, which
     * ResourceDocument then types.
     */
    @GET("cats?include=breed,device")
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    Single<ListDocument<Resource<Cat, CatRelationships>, ResourceDocument>> fetchCats();

    /**
     * The new cat goes out wrapped in DataWrapper, and the server's stored version comes back as a
     * SingleDocument.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("cats")
    Single<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> createCat(@Body DataWrapper<Resource<Cat, CatRelationships>> cat);

    /**
     * catId fills {id}; Retrofit URL-encodes the value and rejects a null one with
     * IllegalArgumentException.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @PATCH("cats/{id}")
    Single<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateCat(@Path("id") String catId, @Body DataWrapper<Resource<Cat, CatRelationships>> cat);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @DELETE("cats/{id}")
    Completable deleteCat(@Path("id") String catId);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @GET("breeds")
    Single<ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument>> fetchBreeds();

    /**
     * The dotted path cats.breed embeds the device's cats together with each cat's breed, next to
     * schedule_feeding.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @GET("devices/{id}?include=schedule_feeding,cats.breed")
    Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchDevice(@Path("id") String deviceId);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @GET("devices?include=schedule_feeding,cats.breed")
    Single<ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchDevices();

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("devices")
    Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> createDevice(@Body DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    /**
     * Under JSON:API rules, a PATCH to a to-many relationship replaces its whole membership, so
     * the list must name every cat that should stay linked.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @PATCH("devices/{id}/relationships/cats")
    Completable updateDeviceCats(@Path("id") String id, @Body DataWrapper<List<Resource<Cat, CatRelationships>>> cats);

    /**
     * This include also lists cats, so the reply to the update embeds the same related data that
     * fetchDevice returns.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @PATCH("devices/{id}?include=schedule_feeding,cats,cats.breed")
    Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> updateDevice(@Path("id") String id, @Body DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @DELETE("devices/{id}")
    Completable deleteDevice(@Path("id") String deviceId);

    /**
     * The uuid fills the path, so each call fetches one record.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @GET("approach-to-devices/{uuid}")
    Single<SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument>> fetchApproachToDevice(@Path("uuid") String uuid);

    /**
     * meal-types and custom-meals both decode into Meal lists and differ only by path.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @GET("meal-types")
    Single<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> fetchMealTypes();

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @GET("custom-meals")
    Single<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> fetchCustomMeals();

    /**
     * The request carries only a NameBody; the server answers with a full Meal resource.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("custom-meals")
    Single<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> createCustomMeal(@Body DataWrapper<Resource<NameBody, EmptyRelationships>> customMeal);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @PATCH("custom-meals/{id}")
    Single<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> updateCustomMeal(@Path("id") String mealId, @Body DataWrapper<Resource<NameBody, EmptyRelationships>> meal);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @DELETE("custom-meals/{id}")
    Completable deleteCustomMeal(@Path("id") String mealId);

    /**
     * MealRelationships in the body link the new schedule to its meal.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("schedule-feedings")
    Single<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> createScheduleFeeding(@Body DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @PATCH("schedule-feedings/{id}")
    Single<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> updateScheduleFeeding(@Path("id") String scheduleId, @Body DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    /**
     * The registration is posted wrapped in DataWrapper; the reply body is discarded.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("mobile-devices")
    Completable createMobileDevice(@Body DataWrapper<Resource<PushRegistration, EmptyRelationships>> body);

    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @GET("users/{id}")
    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> fetchUser(@Path("id") String id);

    /**
     * The user goes out with EmptyRelationships and comes back with UserRelationships.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @PATCH("users/{id}")
    Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> updateUser(@Path("id") String id, @Body DataWrapper<Resource<User, EmptyRelationships>> user);

    /**
     * PasswordChange is sent as the raw body, not wrapped in DataWrapper.
     */
    @Headers({"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @POST("password/change")
    Completable changePassword(@Body PasswordChange password);
}

package com.evtera.network.api;

import c.c.k;
import c.c.n;
import c.c.o;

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

import io.b.s;

import java.util.List;

/**
 * Every call here sends the JSON:API Content-Type and Accept headers, even calls without a body
 * such as logout and the deletes.
 */
public interface CatApi {

    @c.c.f(a = "logout")
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    io.b.b_2 logout();

    /**
     * Sends approach-to-device records
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "approach-to-devices")
    io.b.b_2 createApproachToDevices(@c.c.a_2 List<FeedingLog> feedingLogs);

    /**
     * The include query asks for related breeds and devices. It is the only call typed with
     * ResourceDocument.
     */
    @c.c.f(a = "cats?include=breed,device")
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    s<ListDocument<Resource<Cat, CatRelationships>, ResourceDocument>> fetchCats();

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "cats")
    s<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> createCat(@c.c.a_2 DataWrapper<Resource<Cat, CatRelationships>> cat);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @n(a = "cats/{id}")
    s<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateCat(@c.c.s(a = "id") String catId, @c.c.a_2 DataWrapper<Resource<Cat, CatRelationships>> cat);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.b_2(a = "cats/{id}")
    io.b.b_2 deleteCat(@c.c.s(a = "id") String catId);

    /**
     * Breeds, meals, feeding history, push registrations and links all use DeviceRelationships as
     * their relationship type.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.f(a = "breeds")
    s<ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument>> fetchBreeds();

    /**
     * Includes schedule_feeding and cats.breed, the same list fetchDevices uses; both are typed
     * with FullDocument.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.f(a = "devices/{id}?include=schedule_feeding,cats.breed")
    s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchDevice(@c.c.s(a = "id") String deviceId);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.f(a = "devices?include=schedule_feeding,cats.breed")
    s<ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchDevices();

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "devices")
    s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> createDevice(@c.c.a_2 DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    /**
     * Targets the device's cats relationship, so the body is a list of cat resources rather than
     * one device.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @n(a = "devices/{id}/relationships/cats")
    io.b.b_2 updateDeviceCats(@c.c.s(a = "id") String id, @c.c.a_2 DataWrapper<List<Resource<Cat, CatRelationships>>> cats);

    /**
     * This include list adds plain cats to the one used by fetchDevice and fetchDevices.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @n(a = "devices/{id}?include=schedule_feeding,cats,cats.breed")
    s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> updateDevice(@c.c.s(a = "id") String id, @c.c.a_2 DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.b_2(a = "devices/{id}")
    io.b.b_2 deleteDevice(@c.c.s(a = "id") String deviceId);

    /**
     * Takes the record's uuid, not a device id, and the result is typed as FeedingHistory.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.f(a = "approach-to-devices/{uuid}")
    s<SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument>> fetchApproachToDevice(@c.c.s(a = "uuid") String uuid);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.f(a = "meal-types")
    s<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> fetchMealTypes();

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.f(a = "custom-meals")
    s<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> fetchCustomMeals();

    /**
     * Custom meals are written as NameBody but read back as Meal.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "custom-meals")
    s<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> createCustomMeal(@c.c.a_2 DataWrapper<Resource<NameBody, DeviceRelationships>> customMeal);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @n(a = "custom-meals/{id}")
    s<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> updateCustomMeal(@c.c.s(a = "id") String mealId, @c.c.a_2 DataWrapper<Resource<NameBody, DeviceRelationships>> meal);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.b_2(a = "custom-meals/{id}")
    io.b.b_2 deleteCustomMeal(@c.c.s(a = "id") String mealId);

    /**
     * Schedule feedings use MealRelationships both in the request body and in the response.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "schedule-feedings")
    s<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> createScheduleFeeding(@c.c.a_2 DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @n(a = "schedule-feedings/{id}")
    s<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> updateScheduleFeeding(@c.c.s(a = "id") String scheduleId, @c.c.a_2 DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "mobile-devices")
    io.b.b_2 createMobileDevice(@c.c.a_2 DataWrapper<Resource<PushRegistration, DeviceRelationships>> body);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @c.c.f(a = "users/{id}")
    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> fetchUser(@c.c.s(a = "id") String id);

    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @n(a = "users/{id}")
    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> updateUser(@c.c.s(a = "id") String id, @c.c.a_2 DataWrapper<Resource<User, DeviceRelationships>> user);

    /**
     * PasswordChange is sent as is, not wrapped in DataWrapper.
     */
    @k(a = {"Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json"})
    @o(a = "password/change")
    io.b.b_2 changePassword(@c.c.a_2 PasswordChange password);
}

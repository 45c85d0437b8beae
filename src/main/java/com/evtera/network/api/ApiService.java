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
 * Declares the calls of CatApi with the same return types, but without request annotations. The
 * exception is updateDeviceCats, whose cats list sits inside DataWrapper.
 */
public interface ApiService {

    io.b.b_2 logout();

    io.b.b_2 changePassword(PasswordChange password);

    /**
     * The feeding logs are a bare list, matching CatApi.createApproachToDevices.
     */
    io.b.b_2 createApproachToDevices(List<FeedingLog> feedingLogs);

    s<ListDocument<Resource<Cat, CatRelationships>, ResourceDocument>> fetchCats();

    s<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> createCat(DataWrapper<Resource<Cat, CatRelationships>> cat);

    s<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateCat(String catId, DataWrapper<Resource<Cat, CatRelationships>> cat);

    io.b.b_2 deleteCat(String catId);

    /**
     * Looks up one approach-to-device record by its uuid; the result is typed as FeedingHistory.
     */
    s<SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument>> fetchApproachToDevice(String uuid);

    s<ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument>> fetchBreeds();

    s<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> fetchMealTypes();

    s<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> fetchCustomMeals();

    s<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> createCustomMeal(DataWrapper<Resource<NameBody, DeviceRelationships>> customMeal);

    s<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> updateCustomMeal(String mealId, DataWrapper<Resource<NameBody, DeviceRelationships>> meal);

    io.b.b_2 deleteCustomMeal(String mealId);

    s<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> createScheduleFeeding(DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    s<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> updateScheduleFeeding(String scheduleId, DataWrapper<Resource<FeedingSchedule, MealRelationships>> schedule);

    s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchDevice(String deviceId);

    s<ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchDevices();

    s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> createDevice(DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    /**
     * deviceId here corresponds to the id parameter of CatApi.updateDevice.
     */
    s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> updateDevice(String deviceId, DataWrapper<Resource<Device, ScheduleFeedingRelationships>> device);

    io.b.b_2 deleteDevice(String deviceId);

    /**
     * The body is a wrapped list of cats, not a single resource.
     */
    io.b.b_2 updateDeviceCats(String id, DataWrapper<List<Resource<Cat, CatRelationships>>> cats);

    io.b.b_2 createMobileDevice(DataWrapper<Resource<PushRegistration, DeviceRelationships>> body);

    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> fetchUser(String id);

    s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> updateUser(String id, DataWrapper<Resource<User, DeviceRelationships>> user);
}

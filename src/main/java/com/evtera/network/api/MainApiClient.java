/*
 * Maps the application-facing ApiService calls onto the CatApi Retrofit proxy. Each method passes
 * its arguments unchanged to exactly one CatApi method and returns the resulting Single or
 * Completable without subscribing, so nothing is sent until the caller subscribes. Several names
 * differ across the boundary, such as updateBatch calling createCat and listItems calling
 * fetchBreeds, so trace an endpoint by the CatApi method. Each call reads the inherited service
 * field when it runs, so calls made after a base URL change use the new server, while Singles
 * already created keep the proxy that built them.
 */
package com.evtera.network.api;

import retrofit2.Retrofit;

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

public class MainApiClient extends BaseApiClient<CatApi> implements ApiService {

	public MainApiClient(CatApi service, Retrofit retrofit) {
		// Passes CatApi.class so the base class can build a new proxy of the same interface when
		// the URL changes.
		super(service, retrofit, CatApi.class);
	}

	@Override
	public Completable updatePassword(PasswordChange user) {
		return service.changePassword(user);
	}

	/**
	 * Sends the whole list in one CatApi call, unwrapped, unlike the create and update calls below
	 * that take a DataWrapper.
	 */
	@Override
	public Completable sendFeedingLogs(List<FeedingLog> feedingLog) {
		return service.createApproachToDevices(feedingLog);
	}

	@Override
	public Single<ListDocument<Resource<Cat, CatRelationships>, ResourceDocument>> fetchCatDetail() {
		return service.fetchCats();
	}

	/**
	 * Despite its name, this creates a cat through createCat; only the wrapped resource is sent
	 * and no id is passed.
	 */
	@Override
	public Single<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateBatch(DataWrapper<Resource<Cat, CatRelationships>> dataWrapper) {
		return service.createCat(dataWrapper);
	}

	/**
	 * Fetches feeding history for the given id through fetchApproachToDevice, returned as one
	 * resource.
	 */
	@Override
	public Single<SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument>> getStatistics(String id) {
		return service.fetchApproachToDevice(id);
	}

	@Override
	public Single<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateCat(String id, DataWrapper<Resource<Cat, CatRelationships>> dataWrapper) {
		return service.updateCat(id, dataWrapper);
	}

	@Override
	public Completable deleteCat(String id) {
		return service.deleteCat(id);
	}

	/**
	 * Lists breeds through fetchBreeds; ListDocument.getData gives an empty list, not null, when
	 * the response has no data.
	 */
	@Override
	public Single<ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument>> listItems() {
		return service.fetchBreeds();
	}

	/**
	 * Creates a custom meal from a NameBody and returns the resulting Meal resource.
	 */
	@Override
	public Single<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> createSettings(
		DataWrapper<Resource<NameBody, EmptyRelationships>> dataWrapper
	) {
		return service.createCustomMeal(dataWrapper);
	}

	@Override
	public Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> updateUser(String id, DataWrapper<Resource<User, EmptyRelationships>> dataWrapper) {
		return service.updateUser(id, dataWrapper);
	}

	@Override
	public Completable logout() {
		return service.logout();
	}

	@Override
	public Completable registerDevice(DataWrapper<Resource<PushRegistration, EmptyRelationships>> pushNotification) {
		return service.createMobileDevice(pushNotification);
	}

	@Override
	public Single<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> getUser(String id) {
		return service.fetchUser(id);
	}

	/**
	 * Updates the custom meal with this id, alongside createSettings, deleteSettings and
	 * getCustomSettings, which also call the custom meal methods.
	 */
	@Override
	public Single<SingleDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> updateSettings(String id, DataWrapper<Resource<NameBody, EmptyRelationships>> dataWrapper) {
		return service.updateCustomMeal(id, dataWrapper);
	}

	@Override
	public Completable deleteSettings(String id) {
		return service.deleteCustomMeal(id);
	}

	/**
	 * Returns meal types from fetchMealTypes, while getCustomSettings returns meals from
	 * fetchCustomMeals.
	 */
	@Override
	public Single<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> getStandardSettings() {
		return service.fetchMealTypes();
	}

	/**
	 * The device calls use FullDocument as the included type, where most other calls here use
	 * EmptyDocument.
	 */
	@Override
	public Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> createDevice(DataWrapper<Resource<Device, ScheduleFeedingRelationships>> dataWrapper) {
		return service.createDevice(dataWrapper);
	}

	@Override
	public Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> updateDevice(String id, DataWrapper<Resource<Device, ScheduleFeedingRelationships>> dataWrapper) {
		return service.updateDevice(id, dataWrapper);
	}

	/**
	 * Sends a wrapped list of cat resources for the device with this id and expects no response
	 * body.
	 */
	@Override
	public Completable updateDeviceCats(String id, DataWrapper<List<Resource<Cat, CatRelationships>>> dataWrapper) {
		return service.updateDeviceCats(id, dataWrapper);
	}

	@Override
	public Single<ListDocument<Resource<Meal, DeviceRelationships>, EmptyDocument>> getCustomSettings() {
		return service.fetchCustomMeals();
	}

	@Override
	public Single<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> createSchedule(
		DataWrapper<Resource<FeedingSchedule, MealRelationships>> dataWrapper
	) {
		return service.createScheduleFeeding(dataWrapper);
	}

	@Override
	public Single<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> getDevice(String id) {
		return service.fetchDevice(id);
	}

	@Override
	public Completable deleteDevice(String id) {
		return service.deleteDevice(id);
	}

	@Override
	public Single<ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> getDevices() {
		return service.fetchDevices();
	}

	/**
	 * Like the other update calls, the id is a separate argument and the wrapped resource is the
	 * body.
	 */
	@Override
	public Single<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> updateSchedule(
		String id,
		DataWrapper<Resource<FeedingSchedule, MealRelationships>> dataWrapper
	) {
		return service.updateScheduleFeeding(id, dataWrapper);
	}
}

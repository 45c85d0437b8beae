package com.evtera.network.api;

import c.n;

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
import com.evtera.network.model.response.MealType;
import com.evtera.b.b.response.NameBody;
import com.evtera.b.b.response.PushRegistration;
import com.evtera.b.b.response.User;

import io.b.b_2;
import io.b.s;

import java.util.List;

/**
 * Maps each ApiService method onto one CatApi call. The interface names are generic, so go by the
 * CatApi method each one calls. Every method reads service when called, so it uses the instance
 * rebuilt by onMessage.
 */
public class MainApiClient extends BaseApiClient<CatApi> implements ApiService {

	public MainApiClient(CatApi service, n retrofit) {
		// CatApi.class is kept so BaseApiClient can rebuild the same interface when the server URL
		// changes.
		super(service, retrofit, CatApi.class);
	}

	@Override
	public b_2 createResource(PasswordChange user) {
		return service.changePassword(user);
	}

	@Override
	public b_2 createResources(List<FeedingLog> feedingLog) {
		return service.createApproachToDevices(feedingLog);
	}

	@Override
	public s<ListDocument<Resource<Cat, CatRelationships>, ResourceDocument>> fetchResources() {
		return service.fetchCats();
	}

	@Override
	public s<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> fetchResourceList(DataWrapper<Resource<Cat, CatRelationships>> dataWrapper) {
		return service.createCat(dataWrapper);
	}

	@Override
	public s<SingleDocument<Resource<FeedingHistory, DeviceRelationships>, EmptyDocument>> fetchResourceById(String id) {
		return service.fetchApproachToDevice(id);
	}

	@Override
	public s<SingleDocument<Resource<Cat, CatRelationships>, EmptyDocument>> updateResourceById(String id, DataWrapper<Resource<Cat, CatRelationships>> dataWrapper) {
		return service.updateCat(id, dataWrapper);
	}

	@Override
	public b_2 deleteResourceById(String id) {
		return service.deleteCat(id);
	}

	@Override
	public s<ListDocument<Resource<Breed, DeviceRelationships>, EmptyDocument>> fetchRelatedResources() {
		return service.fetchBreeds();
	}

	@Override
	public s<SingleDocument<Resource<MealType, DeviceRelationships>, EmptyDocument>> fetchRelatedResourceList(
		DataWrapper<Resource<NameBody, DeviceRelationships>> dataWrapper
	) {
		return service.createCustomMeal(dataWrapper);
	}

	@Override
	public s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> updateRelatedResource(String id, DataWrapper<Resource<User, DeviceRelationships>> dataWrapper) {
		return service.updateUser(id, dataWrapper);
	}

	@Override
	public b_2 clearResources() {
		return service.logout();
	}

	@Override
	public b_2 replaceResources(DataWrapper<Resource<PushRegistration, DeviceRelationships>> pushNotification) {
		return service.createMobileDevice(pushNotification);
	}

	@Override
	public s<SingleDocument<Resource<User, UserRelationships>, EmptyDocument>> fetchProfileById(String id) {
		return service.fetchUser(id);
	}

	@Override
	public s<SingleDocument<Resource<MealType, DeviceRelationships>, EmptyDocument>> patchProfileById(String id, DataWrapper<Resource<NameBody, DeviceRelationships>> dataWrapper) {
		return service.updateCustomMeal(id, dataWrapper);
	}

	@Override
	public b_2 removeProfileById(String id) {
		return service.deleteCustomMeal(id);
	}

	@Override
	public s<ListDocument<Resource<MealType, DeviceRelationships>, EmptyDocument>> fetchProfiles() {
		return service.fetchMealTypes();
	}

	@Override
	public s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchProfileList(DataWrapper<Resource<Device, ScheduleFeedingRelationships>> dataWrapper) {
		return service.createDevice(dataWrapper);
	}

	@Override
	public s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> updateProfile(String id, DataWrapper<Resource<Device, ScheduleFeedingRelationships>> dataWrapper) {
		return service.updateDevice(id, dataWrapper);
	}

	@Override
	public b_2 uploadAttachment(String id, DataWrapper<List<Resource<Cat, CatRelationships>>> dataWrapper) {
		return service.updateDeviceCats(id, dataWrapper);
	}

	@Override
	public s<ListDocument<Resource<MealType, DeviceRelationships>, EmptyDocument>> fetchAttachments() {
		return service.fetchCustomMeals();
	}

	@Override
	public s<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> fetchAttachmentList(
		DataWrapper<Resource<FeedingSchedule, MealRelationships>> dataWrapper
	) {
		return service.createScheduleFeeding(dataWrapper);
	}

	@Override
	public s<SingleDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchAttachmentById(String id) {
		return service.fetchDevice(id);
	}

	@Override
	public b_2 deleteAttachmentById(String id) {
		return service.deleteDevice(id);
	}

	@Override
	public s<ListDocument<Resource<Device, ScheduleFeedingRelationships>, FullDocument>> fetchComments() {
		return service.fetchDevices();
	}

	@Override
	public s<SingleDocument<Resource<FeedingSchedule, MealRelationships>, EmptyDocument>> updateComment(
		String id,
		DataWrapper<Resource<FeedingSchedule, MealRelationships>> dataWrapper
	) {
		return service.updateScheduleFeeding(id, dataWrapper);
	}
}

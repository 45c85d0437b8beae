/*
 * Converts cat resources into UI cats, reading the included document for each cat's breed and,
 * when present, its device. Attributes and gender are copied first. The breed is then looked up in
 * the document's data, and the device in its included list, by relationship id. A found device is
 * built into an EvteRaDevice using the device type mapper. DetailConverter maps all included cats
 * this way and then filters them by device id. A missing breed aborts the cat with
 * HttpMessageException, while a missing device only leaves the device unset.
 */
package com.evtera.converter;

import android.text.TextUtils;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.ResourceDocument;
import com.evtera.api.envelope.BreedEnvelope;
import com.evtera.api.envelope.DeviceEnvelope;
import com.evtera.api.relationship.CatRelationships;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Breed;
import com.evtera.b.b.response.Device;
import com.evtera.ui.model.Cat;
import com.evtera.ui.model.EvteRaDevice;
import com.evtera.ui.model.WaterFrequency;
import com.evtera.exception.http.HttpMessageException;

import java.util.List;
import java.util.Objects;

public class UserConverter extends ListConverter<com.evtera.b.b.response.Cat, CatRelationships, ResourceDocument, com.evtera.ui.model.Cat> {

    private final GenderMapper genderMapper;
    private final DeviceTypeMapper deviceTypeMapper;

    public UserConverter(GenderMapper genderMapper, DeviceTypeMapper deviceTypeMapper) {
        this.genderMapper = genderMapper;
        this.deviceTypeMapper = deviceTypeMapper;
    }

    @Override
    public com.evtera.ui.model.Cat convertItem(com.evtera.b.b.response.Cat cat, CatRelationships catRelationships, ResourceDocument include, ResourceType resourceType, String resourceId) throws Exception {
        // Gender is mapped first, so a cat with an unmapped or null gender fails before any lookup
        // runs.
        Cat.Gender gender = genderMapper.toUiGender(cat.getGender());
        com.evtera.ui.model.Cat catDetailItem = new com.evtera.ui.model.Cat();
        catDetailItem.setId(resourceId);
        catDetailItem.setName(cat.getName());
        // The cat's birth value is stored directly as its age, with no date arithmetic.
        catDetailItem.setAge(cat.getBirth());
        catDetailItem.setName(cat.getName());
        catDetailItem.setWeight(cat.getWeight());
        catDetailItem.setGender(gender);
        catDetailItem.setPictureUrl(cat.getPicture());
        catDetailItem.setDailyPortion(cat.getDailyPortion());
        // The breed lookup throws instead of returning null, so includedItem is non-null where it
        // is read below.
        Resource<Breed, EmptyRelationships> includedItem = findUserRelation(catRelationships.getBreed(), include);
        // The device lookup is optional: a null include, a null included list or no id match each
        // give null.
        Resource<Device, ScheduleFeedingRelationships> petRelation = findPetRelation(catRelationships.getDevice(), include);
        if (petRelation != null) {
            // buildDetail returns null for incomplete device data, in which case the cat's device
            // is set to null.
            EvteRaDevice detail = buildDetail(petRelation.getId(), petRelation.getAttributes(), petRelation.getRelationships());
            catDetailItem.setDevice(detail);
        }
        catDetailItem.setBreedName(includedItem.getAttributes().getName());
        catDetailItem.setBreedId(includedItem.getId());
        // The device id comes from the relationship, not from the included resource, so it is set
        // even when the device is not included; DetailConverter filters cats by this value. The
        // device relationship must be non-null.
        catDetailItem.setDeviceId(catRelationships.getDevice().getData().getId());
        return catDetailItem;
    }

    /**
     * Searches include.getData(), not the included list, for the breed id. It throws when include
     * is null or no id matches, and uses Objects.equals, so two null ids match.
     */
    private Resource<Breed, EmptyRelationships> findUserRelation(BreedEnvelope match, ResourceDocument include) {
        if (include == null) {
            throw new HttpMessageException("Include not found");
        }
        List<Resource<Breed, EmptyRelationships>> includedItems = include.getData();
        for (Resource<Breed, EmptyRelationships> includedItem : includedItems) {
            if (Objects.equals(includedItem.getId(), match.getData().getId())) {
                return includedItem;
            }
        }
        throw new HttpMessageException("Include not found");
    }

    private Resource<Device, ScheduleFeedingRelationships> findPetRelation(DeviceEnvelope match, ResourceDocument include) {
        if (include == null || include.getIncluded() == null) {
            return null;
        }
        // Matching uses Objects.equals, so a null id on both sides counts as a match.
        List<Resource<Device, ScheduleFeedingRelationships>> includedItems = include.getIncluded();
        for (Resource<Device, ScheduleFeedingRelationships> includedItem : includedItems) {
            if (Objects.equals(includedItem.getId(), match.getData().getId())) {
                return includedItem;
            }
        }
        return null;
    }

    private EvteRaDevice buildDetail(String resourceId, Device attributes, ScheduleFeedingRelationships relationships) throws Exception {
        // Returns null when attributes, relationships, uuid, mac or name are missing, whereas
        // DetailConverter throws IllegalArgumentException for the same fields.
        if (attributes == null || relationships == null || TextUtils.isEmpty(attributes.getUuid()) || TextUtils.isEmpty(attributes.getMac()) || TextUtils.isEmpty(attributes.getName())) {
            return null;
        }
        // Built the same way as in DetailConverter, including the ordinal lookup of the water
        // frequency, which throws for an out-of-range value.
        EvteRaDevice evteRaDevice = new EvteRaDevice(resourceId, attributes.getUuid(), attributes.getMac(), deviceTypeMapper.toUiDeviceType(attributes.getType()), attributes.getName(), true, WaterFrequency.values()[attributes.getOxidizingFrequency()]);
        // Here the schedule id is the relationship's id, while DetailConverter sets it from the
        // resolved schedule's name. The schedule relationship and its data must be non-null.
        evteRaDevice.setScheduleId(relationships.getScheduleFeeding().getData().getId());
        evteRaDevice.setSynced(true);
        return evteRaDevice;
    }
}

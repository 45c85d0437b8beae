/*
 * Turns a pet profile into a USERS resource, filling attributes from profile fields, adding the
 * default time zone and converting the gender when present. The id comes from the profile name;
 * relationships stay null.
 */
package com.evtera.api.mapper;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.b.b.response.User;
import com.evtera.ui.model.PetProfile;

import java.util.Objects;
import java.util.TimeZone;

public class UserMapper extends ResourceMapper<PetProfile, User, EmptyRelationships> {
    private final UserGenderConverter userGenderConverter;

    public UserMapper(UserGenderConverter userGenderConverter) {
        this.userGenderConverter = userGenderConverter;
    }

    @Override
    protected ResourceType getResourceType(PetProfile homeProfile) {
        return ResourceType.USERS;
    }

    @Override
    protected User getAttributes(PetProfile homeProfile) throws Exception {
        User user = new User();
        PetProfile.Gender gender = homeProfile.getGender();

        // Fields are copied across names: breed into email, species into name, notes into
        // password, birth date into picture.
        user.setEmail(homeProfile.getBreed());
        user.setName(homeProfile.getSpecies());
        // TimeZone.getDefault is read at mapping time, so the zone ID, for example "Europe/Paris",
        // follows the device's current setting.
        user.setTimezone(TimeZone.getDefault().getID());
        user.setAge(homeProfile.getAge());
        user.setPassword(homeProfile.getNotes());
        user.setPicture(homeProfile.getBirthDate());
        // A null gender leaves the user's gender unset instead of reaching the converter.
        if (gender != null) {
            user.setGender(userGenderConverter.convert(gender));
        }

        return user;
    }

    /**
     * A name of "42" gives the id "42"; a null name also gives null.
     */
    @Override
    public String getId(PetProfile homeProfile) {
        // "0" means the profile has no id yet
        return Objects.equals(homeProfile.getName(), "0") ? null : homeProfile.getName();
    }
}

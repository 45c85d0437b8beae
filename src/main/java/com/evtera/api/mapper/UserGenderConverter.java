/*
 * Maps the profile gender enum onto the API Gender for MALE, FEMALE, CUSTOM and NOT_TO_SAY; apply
 * wraps convert for Rx use.
 */
package com.evtera.api.mapper;

import com.evtera.b.b.common.Gender;
import com.evtera.ui.model.PetProfile;

import io.reactivex.functions.Function;

public class UserGenderConverter implements Function<PetProfile.Gender, Gender> {


    @Override
    public Gender apply(PetProfile.Gender gender) throws Exception {
        return convert(gender);
    }

    public Gender convert(PetProfile.Gender genderFrom) {
        // A null gender throws NullPointerException from the switch, which is why UserMapper
        // checks for null first.
        switch (genderFrom) {
            case MALE:
                return Gender.MALE;
            case FEMALE:
                return Gender.FEMALE;
            case CUSTOM:
                return Gender.CUSTOM;
            case NOT_TO_SAY:
                return Gender.NOT_TO_SAY;
            default:
                throw new IllegalStateException("Unsupported gender");
        }
    }
}

/*
 * Maps the network gender to the PetProfile gender, covering MALE, FEMALE, CUSTOM and NOT_TO_SAY,
 * and also works as an RxJava Function.
 */
package com.evtera.converter;

import com.evtera.b.b.common.Gender;
import com.evtera.ui.model.PetProfile;

import io.reactivex.functions.Function;

public class ProfileGenderMapper implements Function<Gender, PetProfile.Gender> {

    public PetProfile.Gender toProfileGender(Gender gender) {
        // Any other constant throws IllegalStateException; null throws NullPointerException, which
        // is why ProfileDetailConverter checks for null before calling.
        switch (gender) {
            case MALE:
                return PetProfile.Gender.MALE;
            case FEMALE:
                return PetProfile.Gender.FEMALE;
            case CUSTOM:
                return PetProfile.Gender.CUSTOM;
            case NOT_TO_SAY:
                return PetProfile.Gender.NOT_TO_SAY;
            default:
                throw new IllegalStateException("Unsupported gender");
        }
    }

    @Override
    public PetProfile.Gender apply(Gender value) throws Exception {
        return toProfileGender(value);
    }
}

/*
 * Maps a cat's UI gender to the API Gender, MALE and FEMALE only; apply wraps convert for Rx use.
 */
package com.evtera.api.mapper;

import com.evtera.b.b.common.Gender;
import com.evtera.ui.model.Cat;

import io.reactivex.functions.Function;

public class GenderConverter implements Function<Cat.Gender, Gender> {

    @Override
    public Gender apply(Cat.Gender gender) throws Exception {
        return convert(gender);
    }

    public Gender convert(Cat.Gender genderFrom) {
        // A null gender throws NullPointerException from the switch; other constants throw
        // IllegalStateException.
        switch (genderFrom) {
            case MALE:
                return Gender.MALE;
            case FEMALE:
                return Gender.FEMALE;
            default:
                throw new IllegalStateException("Unsupported gender");
        }
    }
}

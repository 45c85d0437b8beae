/*
 * Maps the network gender to the UI cat gender, and also works as an RxJava Function.
 */
package com.evtera.converter;

import com.evtera.b.b.common.Gender;
import com.evtera.ui.model.Cat;

import io.reactivex.functions.Function;

public class GenderMapper implements Function<Gender, Cat.Gender> {
    public Cat.Gender toUiGender(Gender gender) {
        // Only MALE and FEMALE are mapped; any other constant throws IllegalStateException and
        // null throws NullPointerException. UserConverter calls this for every cat, so such a cat
        // fails its whole conversion.
        switch (gender) {
            case MALE:
                return Cat.Gender.MALE;
            case FEMALE:
                return Cat.Gender.FEMALE;
            default:
                throw new IllegalStateException("Unsupported gender");
        }
    }

    @Override
    public Cat.Gender apply(Gender value) throws Exception {
        return toUiGender(value);
    }
}

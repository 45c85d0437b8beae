/*
 * Builds a PetProfile from a user resource. The weight is the count of related cats and the
 * profile name is the resource id. Species, age, breed and birth date are taken from the user's
 * name, age, email and picture, and gender goes through ProfileGenderMapper. The included document
 * is not read.
 */
package com.evtera.converter;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.EmptyDocument;
import com.evtera.api.envelope.CatsEnvelope;
import com.evtera.api.relationship.UserRelationships;
import com.evtera.b.b.response.User;
import com.evtera.ui.model.PetProfile;

public class ProfileDetailConverter  extends IncludedItemConverter<User, UserRelationships, EmptyDocument, PetProfile>  {

    private final ProfileGenderMapper genderMapper;

    public ProfileDetailConverter(ProfileGenderMapper genderMapper) {
        this.genderMapper = genderMapper;
    }

    @Override
    protected PetProfile convertItem(User resourceAttributes, UserRelationships resourceRelationships, EmptyDocument include, ResourceType resourceType, String resourceId) {
        PetProfile petProfileItem = new PetProfile();
        CatsEnvelope cats = resourceRelationships.getCats();
        // A missing cats relationship leaves the weight at its default; otherwise three related
        // cats give a weight of 3. The relationship's data must be non-null here.
        if (cats != null) {
            petProfileItem.setWeight(cats.getData().length);
        }
        petProfileItem.setName(resourceId);
        petProfileItem.setSpecies(resourceAttributes.getName());
        petProfileItem.setAge(resourceAttributes.getAge());
        petProfileItem.setBreed(resourceAttributes.getEmail());
        petProfileItem.setBirthDate(resourceAttributes.getPicture());
        // A null gender stays null instead of going to the mapper, whose switch would throw
        // NullPointerException on it.
        petProfileItem.setGender(resourceAttributes.getGender() == null ? null : genderMapper.toProfileGender(resourceAttributes.getGender()));
        return petProfileItem;
    }
}

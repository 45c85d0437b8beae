/*
 * Converts a UI cat into a CATS resource: name, age, converted gender, weight, picture URL and
 * daily portion become attributes, the id is copied, and the breed and device ids become
 * relationships. ResourceMapper.buildResource calls these hooks and assembles the result.
 */
package com.evtera.api.mapper;

import com.evtera.b.b.common.ResourceRef;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.envelope.BreedEnvelope;
import com.evtera.api.relationship.CatRelationships;
import com.evtera.ui.model.Cat;

public class CatMapper extends ResourceMapper<Cat, com.evtera.b.b.response.Cat, CatRelationships> {
    private final GenderConverter genderConverter;

    public CatMapper(GenderConverter genderConverter) {
        this.genderConverter = genderConverter;
    }

    @Override
    protected ResourceType getResourceType(Cat cat) {
        return ResourceType.CATS;
    }

    @Override
    public com.evtera.b.b.response.Cat getAttributes(Cat cat) throws Exception {
        Cat.Gender gender = cat.getGender();

        return new com.evtera.b.b.response.Cat(
                cat.getName(),
                cat.getAge(),
                genderConverter.convert(gender),
                cat.getWeight(),
                cat.getPictureUrl(),
                cat.getDailyPortion());
    }

    @Override
    public String getId(Cat cat) {
        return cat.getId();
    }

    @Override
    public CatRelationships getRelationships(Cat cat) {
        // The breed reference is always built, even for a null breed id; CatRelationships adds a
        // device only for a non-null id.
        ResourceRef resourceRef = new ResourceRef(ResourceType.BREEDS, cat.getBreedId());
        BreedEnvelope breedData = new BreedEnvelope(resourceRef);

        return new CatRelationships(breedData, cat.getDeviceId());
    }
}

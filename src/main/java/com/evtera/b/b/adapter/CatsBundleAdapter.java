/*
 * Gson deserializer that splits one JSON array of mixed resources into the cat, breed and
 * feeding-schedule lists of a FullDocument. Each parseResources call scans the whole array and
 * keeps only elements whose "type" matches, so the three lists are built in three passes and each
 * list keeps the array's order.
 */
package com.evtera.b.b.adapter;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.CatRelationships;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.b.b.response.Breed;
import com.evtera.b.b.response.Cat;
import com.evtera.b.b.response.FeedingSchedule;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class CatsBundleAdapter extends ResourceAdapter<FullDocument> {

    @Override
    public FullDocument deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        final List<Resource<Cat, CatRelationships>> cats =
                parseResources(json, context, ResourceType.CATS, Cat.class, CatRelationships.class);
        final List<Resource<Breed, EmptyRelationships>> breeds =
                parseResources(json, context, ResourceType.BREEDS, Breed.class, EmptyRelationships.class);
        final List<Resource<FeedingSchedule, MealRelationships>> schedules =
                parseResources(json, context, ResourceType.SCHEDULE_FEEDINGS, FeedingSchedule.class, MealRelationships.class);
        // Elements whose type is none of these three, such as devices, are left out of the result.
        return new FullDocument(cats, breeds, schedules);
    }
}

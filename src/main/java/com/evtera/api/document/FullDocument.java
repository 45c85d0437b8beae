package com.evtera.api.document;

import com.evtera.network.model.Resource;
import com.evtera.api.relationship.CatRelationships;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.api.relationship.MealRelationships;
import com.evtera.b.b.response.Breed;
import com.evtera.b.b.response.Cat;
import com.evtera.b.b.response.FeedingSchedule;

import java.util.List;

/**
 * Document for {@link Cat} type with {@link Breed} and {@link FeedingSchedule} related objects
 * */

public class FullDocument {
    private final List<Resource<Cat, CatRelationships>> data;

    private final List<Resource<Breed, EmptyRelationships>> breeds;
    private final List<Resource<FeedingSchedule, MealRelationships>> feedingSchedules;

    public FullDocument(List<Resource<Cat, CatRelationships>> data,
                        List<Resource<Breed, EmptyRelationships>> breeds,
                        List<Resource<FeedingSchedule, MealRelationships>> feedingSchedules) {
        this.data = data;
        this.breeds = breeds;
        this.feedingSchedules = feedingSchedules;
    }

    public List<Resource<Cat, CatRelationships>> getCats() {
        return data;
    }

    public List<Resource<Breed, EmptyRelationships>> getBreeds() {
        return breeds;
    }

    /**
     * The breed list becomes the new document's data and its included list is null; cats and
     * schedules are not carried over.
     */
    public ResourceDocument toDocument() {
        return new ResourceDocument(getBreeds(), null);
    }

    public List<Resource<FeedingSchedule, MealRelationships>> getSchedules() {
        return feedingSchedules;
    }
}

/*
 * Holds a schedule's meal link under custom_meal or meal_type depending on the resource type; any
 * other type leaves both empty.
 */
package com.evtera.api.relationship;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.envelope.MealEnvelope;
import com.google.gson.annotations.SerializedName;

public class MealRelationships {
    @SerializedName("custom_meal")
    private MealEnvelope customMeal;
    @SerializedName("meal_type")
    private MealEnvelope mealType;

    public MealRelationships() {
    }

    public MealRelationships(ResourceType type, String id) {
        if (type == ResourceType.CUSTOM_MEALS) {
            customMeal = new MealEnvelope(type, id);
        } else if (type == ResourceType.MEAL_TYPES) {
            mealType = new MealEnvelope(type, id);
        }
    }

    private MealEnvelope getCustomMeal() {
        return customMeal == null ? new MealEnvelope() : customMeal;
    }

    public MealEnvelope getMealType() {

        // Falls back to the custom meal when the meal type is missing or has no id; built with
        // CUSTOM_MEALS and "x", mealType is null, so the custom meal envelope is returned.
        if (mealType == null || mealType.getData().getId() == null) {
            return getCustomMeal();
        }

        return mealType;
    }
}

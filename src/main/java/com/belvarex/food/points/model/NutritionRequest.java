/*
 * Immutable value type for a request that carries a single Nutrition. Instances are made through
 * builder(). typeAdapter exposes the Gson adapter that reads and writes it as a {"nutrition": ...}
 * object.
 */
package com.belvarex.food.points.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.food.common.requests.Request;
import com.belvarex.food.foods.model.Nutrition;

@AutoValue
public abstract class NutritionRequest implements Request {
    public abstract Nutrition nutrition();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder nutrition(Nutrition nutrition);
        public abstract NutritionRequest build();
    }

    public static Builder builder() {
        return new $AutoValue_NutritionRequest.Builder();
    }

    /**
     * Intended for registration with Gson; each call returns a new adapter bound to the given Gson
     * instance.
     */
    public static TypeAdapter<NutritionRequest> typeAdapter(Gson gson) {
        return new AutoValue_NutritionRequest.GsonTypeAdapter(gson);
    }
}

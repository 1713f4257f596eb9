/*
 * Declares the two parts of a food log detail, tracked foods and frequent foods, and supplies the
 * Gson adapter that serializes them as one JSON object.
 */
package com.belvarex.food.foodlog.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class FoodLogDetail {

    public abstract TrackedFood trackedFoods();

    public abstract Frequents frequentFoods();

    public abstract static class Builder {

    }

    public static TypeAdapter<FoodLogDetail> typeAdapter(Gson gson) {
        return new AutoValue_FoodLogDetail.GsonTypeAdapter(gson);
    }
}

/*
 * Value type holding two optional lists of Food, with a static factory that gives Gson the adapter
 * in AutoValue_CrowdSourceResponse for reading and writing JSON.
 */
package com.belvarex.food.foods.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;

@AutoValue
public abstract class CrowdSourceResponse {
    @Nullable public abstract ArrayList<Food> wwFoods();

    @Nullable public abstract ArrayList<Food> memberFoods();

    public static TypeAdapter<CrowdSourceResponse> typeAdapter(Gson gson) {
        return new AutoValue_CrowdSourceResponse.GsonTypeAdapter(gson);
    }
}

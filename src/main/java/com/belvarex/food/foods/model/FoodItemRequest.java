package com.belvarex.food.foods.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.food.common.requests.Request;

import java.util.List;

/**
 * Request body for a food item, built through Builder, serialized with Gson and parcelable.
 */
public abstract class FoodItemRequest implements Parcelable, Request {

    public abstract String name();

    public abstract List<Portion> portions();

    public abstract String barcode();

    public abstract String id();

    public abstract String versionId();

    public abstract String sourceId();

    public static TypeAdapter<FoodItemRequest> typeAdapter(Gson gson) {
        return new $AutoValue_FoodItemRequest.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        // Builder has no setter for sourceId, so requests built here leave it unset.
        return new $$AutoValue_FoodItemRequest.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setName(String name);

        public abstract Builder setPortions(List<Portion> portions);

        public abstract Builder setBarcode(String barcode);

        public abstract Builder setId(String id);

        public abstract Builder setVersionId(String versionId);

        public abstract FoodItemRequest build();

    }
}

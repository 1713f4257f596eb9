/*
 * Immutable request naming a food item and its portions, with an optional barcode, id, versionId
 * and sourceId. Instances are created through the nested Builder, converted to JSON through
 * typeAdapter, and can be written to a Parcel.
 */
package com.belvarex.food.foods.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.food.common.requests.Request;

import java.util.List;

@AutoValue
public abstract class FoodItemRequest implements Parcelable, Request {

    public abstract String name();

    public abstract List<Portion> portions();

    @Nullable public abstract String barcode();

    @Nullable public abstract String id();

    @Nullable public abstract String versionId();

    @Nullable public abstract String sourceId();

    public static TypeAdapter<FoodItemRequest> typeAdapter(Gson gson) {
        return new $AutoValue_FoodItemRequest.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        // sourceId stays unset (null) unless setSourceId is called.
        return new $$AutoValue_FoodItemRequest.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setName(String name);

        public abstract Builder setPortions(List<Portion> portions);

        public abstract Builder setBarcode(String barcode);

        public abstract Builder setId(String id);

        public abstract Builder setVersionId(String versionId);

        public abstract Builder setSourceId(String sourceId);

        public abstract FoodItemRequest build();

    }
}

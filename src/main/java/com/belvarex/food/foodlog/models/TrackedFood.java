/*
 * Declares tracked foods as two lists of tracked items, for today and yesterday, and gives Gson an
 * adapter that reads and writes them under those keys.
 */
package com.belvarex.food.foodlog.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.food.common.model.TrackedItem;

import java.util.List;

public abstract class TrackedFood {

    public abstract List<TrackedItem> today();

    public abstract List<TrackedItem> yesterday();

    public abstract static class Builder {

    }

    public static TypeAdapter<TrackedFood> typeAdapter(Gson gson) {

        return new AutoValue_TrackedFood.GsonTypeAdapter(gson);
    }
}

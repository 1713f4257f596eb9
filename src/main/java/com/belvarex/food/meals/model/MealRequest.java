/*
 * Carries a meal's name and item list as a Gson payload, alongside exposed source id, source type
 * and description fields whose JSON keys are their field names. The nested Builder sets only name
 * and items, and in debug builds it refuses to build when either is missing, while other builds
 * get the request regardless. Equality, hashing and toString depend only on name and items.
 */
package com.belvarex.food.meals.model;

import com.google.gson.annotations.Expose;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.util.ObjectsCompat;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MealRequest {

    @Expose
    protected Long sourceId;

    @Expose
    protected FoodSourceType sourceType;

    @Expose
    protected String name;

    @Expose
    protected String description;

    @Expose
    protected List<MealItem> items;

    public MealRequest() {
    }

    /**
     * Private, so outside code creates instances only through the no-argument constructor or the
     * Builder.
     */
    private MealRequest(Long sourceId, FoodSourceType sourceType, String name, String description, List<MealItem> items) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.name = name;
        this.description = description;
        this.items = items;
    }

    @Override
    public String toString() {
        // Wraps each item's toString in its own brackets, so a meal named Lunch with two items
        // prints name=Lunch, items=[[..][..]], and an empty list prints items=[].
        String toString = "name=" + this.name + ", items=[";
        for (MealItem item : items) {
            toString += "[" + item.toString() + "]";
        }
        return toString + "]";
    }

    public String getName() {
        return this.name;
    }

    public List<MealItem> getItems(){
        return this.items;
    }

    /**
     * Only name and items take part, so requests that differ just in source id, source type or
     * description are equal and hash alike.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(getName(), getItems());
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof MealRequest
                && ObjectsCompat.equals(getName(), ((MealRequest) obj).getName())
                && ObjectsCompat.equals(getItems(), ((MealRequest) obj).getItems());
    }

    public static class Builder {
        private Long sourceId;

        private FoodSourceType sourceType;

        private String name;

        private String description;

        private List<MealItem> items;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withItems(List<MealItem> items) {
            this.items = items;
            return this;
        }

        public MealRequest build() {
            List<String> missingProperties = new ArrayList<>();

            if (StringUtil.isEmpty(name)) {
                missingProperties.add("name");
            }

            if (items == null) {
                missingProperties.add("items");
            }

            // Throws only when DebugUtil reports a debug build; in any other build a request with
            // an empty name or null items is still returned.
            if (!missingProperties.isEmpty() && DebugUtil.isDebugBuild()) {
                throw new IllegalStateException("MealRequest must contain the following fields: " + missingProperties.toString());
            }
            return new MealRequest(sourceId, sourceType, name, description, items);
        }
    }
}

/*
 * Models a meal update payload for Gson, made of name, source, images, content categories,
 * description, version id, serving size and a list of per-item update requests. A request can be
 * built from all of its values, from an existing Meal plus its items, or through the Builder. The
 * Meal-based constructor takes the meal's own values, runs MealItems.fixupMealItemList on the item
 * list, and then turns each MealItem into a MealItemUpdateRequest through that class's Builder.
 * Equality and hashing cover all nine fields.
 */
package com.belvarex.food.meals.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.food.builder.meal.MealItems;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.foods.model.ContentCategory;
import com.belvarex.food.foods.model.Image;
import com.belvarex.foundation.util.ObjectsCompat;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MealUpdateRequest {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("sourceId")
    private Long sourceId;

    @Expose
    @SerializedName("sourceType")
    private FoodSourceType sourceType;

    /**
     * The three list fields start empty, so an instance from the no-argument constructor,
     * including one that Gson fills from JSON lacking these keys, has non-null lists.
     */
    @Expose
    @SerializedName("images")
    private List<Image> images = new ArrayList<>();

    @Expose
    @SerializedName("contentCategories")
    private List<ContentCategory> contentCategories = new ArrayList<>();

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("versionId")
    private String versionId;

    @Expose
    @SerializedName("servingSize")
    private Float servingSize;

    @Expose
    @SerializedName("items")
    private List<MealItemUpdateRequest> items = new ArrayList<>();

    public MealUpdateRequest() {
    }

    /**
     * Assigns each argument directly, nulls included, which overwrites the empty-list defaults of
     * images, contentCategories and items.
     */
    public MealUpdateRequest(String name, Long sourceId, FoodSourceType sourceType, List<Image> images, List<ContentCategory> contentCategories, String description, String versionId, Float servingSize, List<MealItemUpdateRequest> items) {
        this.name = name;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.images = images;
        this.contentCategories = contentCategories;
        this.description = description;
        this.versionId = versionId;
        this.servingSize = servingSize;
        this.items = items;
    }

    /**
     * Delegates with servingSize and items as null; servingSize stays null in the result, while
     * items is filled in below from mealItems.
     */
    public MealUpdateRequest(Meal meal, List<MealItem> mealItems) {
        this(meal.getName(), meal.getSourceId(), meal.getSourceType(), meal.getImages(), meal.getContentCategories(), meal.getDescription(), meal.getVersionId(), null, null);

        // Runs before the loop, so every mapped item reflects whatever fixupMealItemList has done
        // to the list and its entries.
        MealItems.fixupMealItemList(mealItems);
        List<MealItemUpdateRequest> mealItemUpdateRequests = new ArrayList<>();
        // Builds one update request per item in list order and carries all eleven values,
        // including sequence and note; three MealItems give three requests in the same order.
        for (MealItem mealItem : mealItems) {
            MealItemUpdateRequest mealItemUpdateRequest = new MealItemUpdateRequest.Builder()
                    .withItemId(mealItem.getItemId())
                    .withItemVersionId(mealItem.getItemVersionId())
                    .withItemType(mealItem.getItemType())
                    .withPortionId(mealItem.getPortionId())
                    .withQuantity(mealItem.getQuantity())
                    .withPoints(mealItem.getPoints())
                    .withPointsPrecise(mealItem.getPointsPrecise())
                    .withSmartPoints(mealItem.getSmartPoints())
                    .withSmartPointsPrecise(mealItem.getSmartPointsPrecise())
                    .withSequence(mealItem.getSequence())
                    .withNote(mealItem.getNote()).build();
            mealItemUpdateRequests.add(mealItemUpdateRequest);
        }
        // Replaces the null items passed to the delegated constructor; an empty mealItems list
        // yields an empty, non-null list.
        items = mealItemUpdateRequests;
    }

    @Override
    public String toString() {
        // Reports only the item count rather than the items themselves, for example name=Dinner,
        // versionId=v, itemCount=3.
        return "name=" + name + ", versionId=" + versionId + ", itemCount=" + items.size();
    }

    public String getName() {
        return name;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public FoodSourceType getSourceType() {
        return sourceType;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<ContentCategory> getContentCategories() {
        return contentCategories;
    }

    public String getDescription() {
        return description;
    }

    public String getVersionId() {
        return versionId;
    }

    public Float getServingSize() {
        return servingSize;
    }

    public List<MealItemUpdateRequest> getItems() {
        return items;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(getName(), getSourceId(), getSourceType(), getImages(), getContentCategories(), getDescription(), getVersionId(), getServingSize(), getItems());
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all nine fields pairwise after the same-reference shortcut; item lists compare
        // element by element, and MealItemUpdateRequest equality ignores each item's sequence and
        // note.
        return obj == this || obj instanceof MealUpdateRequest
                && ObjectsCompat.equals(getName(), ((MealUpdateRequest) obj).getName())
                && ObjectsCompat.equals(getSourceId(), ((MealUpdateRequest) obj).getSourceId())
                && ObjectsCompat.equals(getSourceType(), ((MealUpdateRequest) obj).getSourceType())
                && ObjectsCompat.equals(getImages(), ((MealUpdateRequest) obj).getImages())
                && ObjectsCompat.equals(getContentCategories(), ((MealUpdateRequest) obj).getContentCategories())
                && ObjectsCompat.equals(getDescription(), ((MealUpdateRequest) obj).getDescription())
                && ObjectsCompat.equals(getVersionId(), ((MealUpdateRequest) obj).getVersionId())
                && ObjectsCompat.equals(getServingSize(), ((MealUpdateRequest) obj).getServingSize())
                && ObjectsCompat.equals(getItems(), ((MealUpdateRequest) obj).getItems());
    }

    /**
     * Only name, sourceId, sourceType, versionId and items have setters, so a built request always
     * has empty image and category lists and a null description and servingSize.
     */
    public static class Builder {
        private String name;
        private Long sourceId;
        private FoodSourceType sourceType;
        private List<Image> images = new ArrayList<>();
        private List<ContentCategory> contentCategories = new ArrayList<>();
        private String description;
        private String versionId;
        private Float servingSize;
        private List<MealItemUpdateRequest> items = new ArrayList<>();

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withSourceId(Long sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder withSourceType(FoodSourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder withVersionId(String versionId) {
            this.versionId = versionId;
            return this;
        }

        public Builder withItems(List<MealItemUpdateRequest> items) {
            this.items = items;
            return this;
        }

        /**
         * Tests name and versionId with StringUtil.isEmpty and sourceId, sourceType and items for
         * null, records the name of each that fails, then creates the request from the held
         * values.
         */
        public MealUpdateRequest build() {
            List<String> missingProperties = new ArrayList<>();

            if (StringUtil.isEmpty(name)) {
                missingProperties.add("name");
            }
            if (sourceId == null) {
                missingProperties.add("sourceId");
            }
            if (sourceType == null) {
                missingProperties.add("sourceType");
            }
            if (StringUtil.isEmpty(versionId)) {
                missingProperties.add("versionId");
            }
            if (items == null) {
                missingProperties.add("items");
            }

            // items keeps its empty-list default unless withItems was called, and it becomes null
            // only if withItems(null) was passed.
            return new MealUpdateRequest(name, sourceId, sourceType, images, contentCategories, description, versionId, servingSize, items);
        }
    }
}

/*
 * Holds one meal item's identity, portion, quantity and point values as an update payload, which
 * Gson writes under the JSON key given on each field. Instances come either from the all-fields
 * constructor or from the nested Builder, which gathers values through chained setters and passes
 * them to that constructor in build. Equality and hashing compare the same nine values and leave
 * out sequence and note, so two items that differ only in those two count as equal.
 */
package com.belvarex.food.meals.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.foundation.util.ObjectsCompat;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MealItemUpdateRequest {
    @Expose
    @SerializedName("itemId")
    private String itemId;

    @Expose
    @SerializedName("itemVersionId")
    private String itemVersionId;

    @Expose
    @SerializedName("itemType")
    private FoodSourceType itemType;

    @Expose
    @SerializedName("portionId")
    private String portionId;

    @Expose
    @SerializedName("quantity")
    private Float quantity;

    @Expose
    @SerializedName("points")
    private Integer points;

    @Expose
    @SerializedName("pointsPrecise")
    private Float pointsPrecise;

    @Expose
    @SerializedName("smartPoints")
    private Integer smartPoints;

    @Expose
    @SerializedName("smartPointsPrecise")
    private Float smartPointsPrecise;

    /**
     * Serialized under the key itemSequence rather than sequence, so JSON on both the reading and
     * writing side must use that name.
     */
    @Expose
    @SerializedName("itemSequence")
    private Long sequence;

    @Expose
    @SerializedName("note")
    private String note;

    /**
     * Leaves every field null; Gson can use this constructor when reading JSON and then set only
     * the fields whose keys are present, so absent keys stay null.
     */
    public MealItemUpdateRequest() {
    }

    /**
     * Stores each argument as given, nulls included, with no checks; Builder.build calls it with
     * every held value in this same order.
     */
    public MealItemUpdateRequest(String itemId, String itemVersionId, FoodSourceType itemType, String portionId, Float quantity, Integer points, Float pointsPrecise, Integer smartPoints, Float smartPointsPrecise, Long sequence, String note) {
        this.itemId = itemId;
        this.itemVersionId = itemVersionId;
        this.itemType = itemType;
        this.portionId = portionId;
        this.quantity = quantity;
        this.points = points;
        this.pointsPrecise = pointsPrecise;
        this.smartPoints = smartPoints;
        this.smartPointsPrecise = smartPointsPrecise;
        this.sequence = sequence;
        this.note = note;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemVersionId() {
        return itemVersionId;
    }

    public FoodSourceType getItemType() {
        return itemType;
    }

    public String getPortionId() {
        return portionId;
    }

    public Float getQuantity() {
        return quantity;
    }

    public Integer getPoints() {
        return points;
    }

    public Float getPointsPrecise() {
        return pointsPrecise;
    }

    public Integer getSmartPoints() {
        return smartPoints;
    }

    public Float getSmartPointsPrecise() {
        return smartPointsPrecise;
    }

    /**
     * Hashes the same nine values that equals compares, with sequence and note left out here too,
     * so equal objects always produce equal hashes.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(getItemId(), getItemVersionId(), getItemType(), getPortionId(), getQuantity(), getPoints(), getPointsPrecise(), getSmartPoints(), getSmartPointsPrecise());
    }

    /**
     * Because && binds tighter than ||, this reads as same reference or else all nine pairwise
     * checks after the instanceof test; for example, two requests with the same ids, portion,
     * quantity and points but sequence 1 and 2 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof MealItemUpdateRequest
                && ObjectsCompat.equals(getItemId(), ((MealItemUpdateRequest) obj).getItemId())
                && ObjectsCompat.equals(getItemVersionId(), ((MealItemUpdateRequest) obj).getItemVersionId())
                && ObjectsCompat.equals(getItemType(), ((MealItemUpdateRequest) obj).getItemType())
                && ObjectsCompat.equals(getPortionId(), ((MealItemUpdateRequest) obj).getPortionId())
                && ObjectsCompat.equals(getQuantity(), ((MealItemUpdateRequest) obj).getQuantity())
                && ObjectsCompat.equals(getPoints(), ((MealItemUpdateRequest) obj).getPoints())
                && ObjectsCompat.equals(getPointsPrecise(), ((MealItemUpdateRequest) obj).getPointsPrecise())
                && ObjectsCompat.equals(getSmartPoints(), ((MealItemUpdateRequest) obj).getSmartPoints())
                && ObjectsCompat.equals(getSmartPointsPrecise(), ((MealItemUpdateRequest) obj).getSmartPointsPrecise());
    }

    /**
     * Mutable builder that holds one value per request field until build; each with method sets
     * one value and returns the same builder so calls chain, and a later call to the same setter
     * replaces the earlier value.
     */
    public static class Builder {
        private String itemId;
        private String itemVersionId;
        private FoodSourceType itemType;
        private String portionId;
        private Float quantity;
        private Integer points;
        private Float pointsPrecise;
        private Integer smartPoints;
        private Float smartPointsPrecise;
        private Long sequence;
        private String note;

        public Builder withItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder withItemVersionId(String itemVersionId) {
            this.itemVersionId = itemVersionId;
            return this;
        }

        public Builder withItemType(FoodSourceType itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder withPortionId(String portionId) {
            this.portionId = portionId;
            return this;
        }

        public Builder withQuantity(Float quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder withPoints(Integer points) {
            this.points = points;
            return this;
        }

        public Builder withPointsPrecise(Float pointsPrecise) {
            this.pointsPrecise = pointsPrecise;
            return this;
        }

        public Builder withSmartPoints(Integer smartPoints) {
            this.smartPoints = smartPoints;
            return this;
        }

        public Builder withSmartPointsPrecise(Float smartPointsPrecise) {
            this.smartPointsPrecise = smartPointsPrecise;
            return this;
        }

        public Builder withSequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder withNote(String note) {
            this.note = note;
            return this;
        }

        /**
         * Tests the three string ids with StringUtil.isEmpty and the five numeric values for null
         * and records the name of each that fails; itemType, sequence and note are not tested at
         * all.
         */
        public MealItemUpdateRequest build() {
            List<String> missingProperties = new ArrayList<>();

            if (StringUtil.isEmpty(itemId)) {
                missingProperties.add("itemId");
            }
            if (StringUtil.isEmpty(itemVersionId)) {
                missingProperties.add("itemVersionId");
            }
            if (StringUtil.isEmpty(portionId)) {
                missingProperties.add("portionId");
            }
            if (quantity == null) {
                missingProperties.add("quantity");
            }
            if (points == null) {
                missingProperties.add("points");
            }
            if (pointsPrecise == null) {
                missingProperties.add("pointsPrecise");
            }
            if (smartPoints == null) {
                missingProperties.add("smartPoints");
            }
            if (smartPointsPrecise == null) {
                missingProperties.add("smartPointsPrecise");
            }

            // Values that were never set reach the constructor as null; the builder is not reset,
            // so each build call creates a new request from its current values.
            return new MealItemUpdateRequest(itemId,
                    itemVersionId,
                    itemType,
                    portionId,
                    quantity,
                    points,
                    pointsPrecise,
                    smartPoints,
                    smartPointsPrecise,
                    sequence,
                    note);
        }
    }
}

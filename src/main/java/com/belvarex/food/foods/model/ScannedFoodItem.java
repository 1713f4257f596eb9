/*
 * Barcode-scanned food record holding ids, a gtin barcode, a version, its source, names and
 * portions. Instances come either from the public no-arg constructor, for JSON mapping, or from
 * Builder. Builder.build checks the required fields: in debug builds a missing field or a source
 * type other than WWFOOD or MEMBERFOOD throws IllegalStateException, while other builds construct
 * the item regardless. Reads go through plain getters, except that getDisplayName falls back to
 * name and getDefaultPortion chooses among the portions.
 */
package com.belvarex.food.foods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.util.ObjectsCompat;
import com.belvarex.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScannedFoodItem implements Serializable {
    private static final long serialVersionUID = -6956085771112277441L;

    @SerializedName("_id")
    private String id;

    @Expose
    private String foodId;

    @Expose
    private String gtin;

    @Expose
    private String versionId;

    @Expose
    private Long sourceId;

    @Expose
    private FoodSourceType sourceType;

    /**
     * Set to the same value as sourceType when the item is built.
     */
    @Expose
    private FoodSourceType mappedCollection;

    @Expose
    private String name;

    @SerializedName("_displayName")
    protected String displayName;

    /**
     * Starts as an empty list under the no-arg constructor. Built items take the builder's list
     * instead, which is null if withPortions was never called.
     */
    @Expose
    private List<Portion> portions = new ArrayList<>();

    /**
     * Boxed, so null is possible. Builder has no method that sets it, so built items always carry
     * null here.
     */
    protected Boolean isPowerFood;

    /**
     * No builder method sets this, so built items are always false.
     */
    private boolean isFavorite;

    public ScannedFoodItem() {}

    private ScannedFoodItem(String id, String foodId, String gtin, String versionId, Long sourceId,
            FoodSourceType sourceType, String name, List<Portion> portions, String displayName, Boolean isPowerFood,
            boolean isFavorite) {
        this.id = id;
        this.foodId = foodId;
        this.gtin = gtin;
        this.versionId = versionId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.mappedCollection = sourceType;
        this.name = name;
        this.portions = portions;
        this.displayName = displayName;
        this.isPowerFood = isPowerFood;
        this.isFavorite = isFavorite;
    }

    public String getId() {
        return id;
    }

    public String getFoodId() {
        return foodId;
    }

    public String getGtin() {
        return gtin;
    }

    public String getVersionId() {
        return versionId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public FoodSourceType getSourceType() {
        return sourceType;
    }

    public String getName() {
        return name;
    }

    public List<Portion> getPortions() {
        return portions;
    }

    public void setPortions(List<Portion> portions) {
        this.portions = portions;
    }

    /**
     * Starts with the first portion and replaces it with each portion flagged default, so the last
     * flagged one wins. If none is flagged, the first is returned. For example, [A, B(default),
     * C(default)] gives C. An empty list throws IndexOutOfBoundsException from get(0).
     */
    public Portion getDefaultPortion() {
        Portion defaultPortion = this.portions.get(0);
        for (Portion portion : this.portions) {
            if (portion.isDefault()) {
                defaultPortion = portion;
            }
        }
        return defaultPortion;
    }

    public String getDisplayName() {
        // Falls back to name when "_displayName" was absent.
        return displayName == null ? name : displayName;
    }

    public Boolean getIsPowerFood() {
        return isPowerFood;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScannedFoodItem)) return false;
        ScannedFoodItem that = (ScannedFoodItem) o;

        // Compares getDisplayName() rather than the field. So an item with displayName null and
        // name "Milk" matches one whose displayName is "Milk", provided every other compared value
        // matches. mappedCollection is not compared.
        return ObjectsCompat.equals(getId(), that.getId()) &&
                ObjectsCompat.equals(getFoodId(), that.getFoodId()) &&
                ObjectsCompat.equals(getGtin(), that.getGtin()) &&
                ObjectsCompat.equals(getVersionId(), that.getVersionId()) &&
                ObjectsCompat.equals(getSourceId(), that.getSourceId()) &&
                ObjectsCompat.equals(getSourceType(), that.getSourceType()) &&
                ObjectsCompat.equals(getName(), that.getName()) &&
                ObjectsCompat.equals(getPortions(), that.getPortions()) &&
                ObjectsCompat.equals(getDisplayName(), that.getDisplayName()) &&
                ObjectsCompat.equals(getIsPowerFood(), that.getIsPowerFood()) &&
                ObjectsCompat.equals(isFavorite(), that.isFavorite());
    }

    @Override
    public int hashCode() {
        // Hashes the same getters that equals compares, in the same way, so equal items get equal
        // hashes.
        return ObjectsCompat.hash(
                getId(),
                getFoodId(),
                getGtin(),
                getVersionId(),
                getSourceId(),
                getSourceType(),
                getName(),
                getPortions(),
                getDisplayName(),
                getIsPowerFood(),
                isFavorite());
    }

    public static class Builder {
        /**
         * id, sourceId, displayName, isPowerFood and isFavorite have no with-method, so build
         * always passes their defaults: null or false.
         */
        private String id;
        private String foodId;
        private String gtin;
        private String versionId;
        private Long sourceId;
        private FoodSourceType sourceType;
        private String name;
        private List<Portion> portions;
        private String displayName;
        private Boolean isPowerFood;
        private boolean isFavorite;

        public Builder() {}

        public Builder withFoodId(String foodId) {
            this.foodId = foodId;
            return this;
        }

        public Builder withGtin(String gtin) {
            this.gtin = gtin;
            return this;
        }

        public Builder withVersionId(String versionId) {
            this.versionId = versionId;
            return this;
        }

        public Builder withSourceType(FoodSourceType foodSourceType) {
            this.sourceType = foodSourceType;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPortions(List<Portion> portions) {
            this.portions = portions;
            return this;
        }

        /**
         * Collects every missing field before throwing, so a single exception lists them all. For
         * example, a missing gtin and name give "[barcode, name]", with gtin reported as
         * "barcode".
         */
        public ScannedFoodItem build() {
            List<String> missingFields = new ArrayList<>();
            if (StringUtil.isEmpty(this.foodId)) {
                missingFields.add("foodId");
            }

            if (StringUtil.isEmpty(this.gtin)) {
                missingFields.add("barcode");
            }

            if (StringUtil.isEmpty(this.name)) {
                missingFields.add("name");
            }

            if (StringUtil.isEmpty(this.versionId)) {
                missingFields.add("versionId");
            }

            if (this.sourceType == null) {
                missingFields.add("sourceType");
            } else if (DebugUtil.isDebugBuild() && this.sourceType != FoodSourceType.MEMBERFOOD && this.sourceType != FoodSourceType.WWFOOD) {
                throw new IllegalStateException("ScannedFoodItem must have a source type of either WWFOOD or MEMBERFOOD");
            }

            if (!missingFields.isEmpty()) {
                // Outside debug builds nothing is thrown, and the partly filled item is returned.
                if (DebugUtil.isDebugBuild()) {
                    throw new IllegalStateException("ScannedFoodItem must contain the following fields: "
                            + missingFields.toString());
                }
            }

            return new ScannedFoodItem(id, foodId, gtin, versionId, sourceId, sourceType, name, portions, displayName, isPowerFood, isFavorite);
        }
    }
}

/*
 * Holds one favorited food item as a serializable value object, filled either by Gson through the
 * no-argument constructor or by the nested Builder, which checks required fields before calling
 * the private all-field constructor. Getters that take a Context fill in localized text when a
 * stored portion name or serving description is absent. The equals and hashCode methods call those
 * getters with null, so they compare only stored values.
 */
package com.belvarex.food.favorites.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.food.R;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.util.FractionUtil;
import com.belvarex.foundation.util.ObjectsCompat;
import com.belvarex.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoriteFoodItem implements Serializable {
    private static final long serialVersionUID = -8394606492759011053L;

    @Expose
    protected String name;

    @Expose
    protected String entryId;

    @Expose
    @SerializedName("_id")
    protected String id;

    @Expose
    protected String versionId;

    @Expose
    protected String portionId;

    @Expose
    protected String portionName;

    @Expose
    protected Long sourceId;

    @Expose
    protected Long sourcePortionId;

    @Expose
    protected float quantity;

    @Expose
    protected FoodSourceType sourceType;

    @Expose
    protected Integer points;

    @Expose
    protected Integer smartPoints;

    @Expose
    protected Double smartPointsPrecise;

    @Expose
    protected Boolean isPowerFood;

    @Expose
    protected String trackedDate;

    @SerializedName("_displayName")
    protected String displayName;

    @SerializedName("_servingDesc")
    protected String servingDesc;

    // Private Constructor needed for Builder
    private FavoriteFoodItem(String name, String entryId, String id, String versionId, String portionId,
                      String portionName, Long sourceId, Long sourcePortionId,
                      FoodSourceType sourceType, float quantity, Integer points,
                      Integer smartPoints, Double smartPointsPrecise, Boolean isPowerFood,
                      String trackedDate, String displayName, String servingDesc) {
        super();
        this.name = name;
        this.entryId = entryId;
        this.id = id;
        this.versionId = versionId;
        this.portionId = portionId;
        this.portionName = portionName;
        this.sourceId = sourceId;
        this.sourcePortionId = sourcePortionId;
        this.quantity = quantity;
        this.sourceType = sourceType;
        this.points = points;
        this.smartPoints = smartPoints;
        this.smartPointsPrecise = smartPointsPrecise;
        this.isPowerFood = isPowerFood;
        this.trackedDate = trackedDate;
        this.displayName = displayName;
        this.servingDesc = servingDesc;
    }

    // Default constructor needed for Gson
    public FavoriteFoodItem(){

    }

    @Override
    public String toString() {
        // Includes only name, versionId and portionId, not the full field set used by equals.
        return "name=" + name + ", versionId=" + versionId + ", portionId=" + portionId;
    }

    public String getName() {
        return name;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getId() {
        return id;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getPortionId() {
        return portionId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    /**
     * This is the only setter, and sourceId feeds equals and hashCode, so changing it on an item
     * already held in a hash set or used as a map key stops lookups from finding it.
     */
    public void setSourceId(Long sourceId){
        this.sourceId = sourceId;
    }

    public Long getSourcePortionId() {
        return sourcePortionId;
    }

    public FoodSourceType getSourceType() {
        return sourceType;
    }

    public float getQuantity() {
        return quantity;
    }

    public Integer getPoints() {
        return points;
    }

    public Integer getSmartPoints() {
        return smartPoints;
    }

    public Double getSmartPointsPrecise() {
        return smartPointsPrecise;
    }

    public Boolean getIsPowerFood() {
        return isPowerFood;
    }

    public String getPortionName(Context context) {
        // Falls back to the localized plural servings label only when no portion name is stored
        // and a Context is given; with a null Context it returns the stored value, possibly null.
        return portionName == null && context != null ? context.getString(R.string.servingsplural) : portionName;
    }

    public String getTrackedDate() {
        return trackedDate;
    }

    public String getDisplayName() {
        // Falls back to name when no display name is stored, so the result is null only if both
        // are.
        return displayName == null ? name : displayName;
    }

    public String getServingDesc(Context context) {
        // Builds a description from quantity when none is stored; for example, quantity 0 shows as
        // "1", while 1.5f is formatted by FractionUtil. With a null Context or a stored
        // description, the stored value is returned unchanged.
        return servingDesc == null && context != null
            ? context.getString(R.string.portion_display, quantity == 0 ? "1" : FractionUtil.getDisplayString(quantity), context
                .getString(R.string.servingsplural))
            : servingDesc;
    }

    @Override
    public int hashCode() {
        // Uses the same getters with null Contexts as equals, so equal items hash alike and no
        // resources are read; getDisplayName still applies its name fallback.
        return ObjectsCompat.hash(getName(), getEntryId(), getId(), getVersionId(), getPortionId(), getPortionName(
                null), getSourceId(), getSourcePortionId(), getSourceType(), getQuantity(), getPoints(),
                getSmartPoints(), getSmartPointsPrecise(), getIsPowerFood(), getTrackedDate(), getDisplayName(),
                getServingDesc(null));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FavoriteFoodItem)) {
            return false;
        } else {
            FavoriteFoodItem rhs = (FavoriteFoodItem) o;
            // Compares display names after fallback, so an item with displayName null and name
            // "Soup" equals one whose displayName and name are both "Soup". The float quantity is
            // boxed, and Float.equals compares bit patterns, so 0.0f and -0.0f differ while NaN
            // equals NaN.
            return ObjectsCompat.equals(getName(), rhs.getName())
                    && ObjectsCompat.equals(getEntryId(), rhs.getEntryId())
                    && ObjectsCompat.equals(getId(), rhs.getId())
                    && ObjectsCompat.equals(getVersionId(), rhs.getVersionId())
                    && ObjectsCompat.equals(getPortionId(), rhs.getPortionId())
                    && ObjectsCompat.equals(getPortionName(null), rhs.getPortionName(null))
                    && ObjectsCompat.equals(getSourceId(), rhs.getSourceId())
                    && ObjectsCompat.equals(getSourcePortionId(), rhs.getSourcePortionId())
                    && ObjectsCompat.equals(getSourceType(), rhs.getSourceType())
                    && ObjectsCompat.equals(getQuantity(), rhs.getQuantity())
                    && ObjectsCompat.equals(getPoints(), rhs.getPoints())
                    && ObjectsCompat.equals(getSmartPoints(), rhs.getSmartPoints())
                    && ObjectsCompat.equals(getSmartPointsPrecise(), rhs.getSmartPointsPrecise())
                    && ObjectsCompat.equals(getIsPowerFood(), rhs.getIsPowerFood())
                    && ObjectsCompat.equals(getTrackedDate(), rhs.getTrackedDate())
                    && ObjectsCompat.equals(getDisplayName(), rhs.getDisplayName())
                    && ObjectsCompat.equals(getServingDesc(null), rhs.getServingDesc(null));
        }
    }

    /**
     * Collects fields through chained with-methods and validates them in build. portionName,
     * points, smartPoints, smartPointsPrecise, isPowerFood, trackedDate and servingDesc have no
     * with-method, so every built item leaves them null.
     */
    public static class Builder {
        String name;
        String entryId;
        String id;
        String versionId;
        String portionId;
        Long sourceId;
        Long sourcePortionId;
        FoodSourceType sourceType;
        /**
         * Boxed so build can tell an unset quantity (null) apart from zero.
         */
        Float quantity;
        String portionName;
        Integer points;
        Integer smartPoints;
        Double smartPointsPrecise;
        Boolean isPowerFood;
        String trackedDate;
        String displayname;
        String servingDesc;

        public Builder withName(String name) {
            this.name = name;
            // Returns the builder itself so calls can be chained.
            return Builder.this;
        }

        public Builder withEntryId(String entryId) {
            this.entryId = entryId;
            return Builder.this;
        }

        public Builder withId(String id) {
            this.id = id;
            return Builder.this;
        }

        public Builder withVersionId(String versionId) {
            this.versionId = versionId;
            return Builder.this;
        }

        public Builder withPortionId(String portionId) {
            this.portionId = portionId;
            return Builder.this;
        }

        public Builder withSourceId(Long sourceId) {
            this.sourceId = sourceId;
            return Builder.this;
        }

        public Builder withSourcePortionId(Long sourcePortionId) {
            this.sourcePortionId = sourcePortionId;
            return Builder.this;
        }

        public Builder withSourceType(FoodSourceType sourceType) {
            this.sourceType = sourceType;
            return Builder.this;
        }

        public Builder withQuantity(float quantity) {
            this.quantity = quantity;
            return Builder.this;
        }

        public Builder withDisplayname(String displayname) {
            this.displayname = displayname;
            return Builder.this;
        }

        public FavoriteFoodItem build() {
            // Gathers every absent field name before deciding, so one error message lists all of
            // them.
            List<String> builderErrors = new ArrayList<>();
            if (StringUtil.isEmpty(name)) {
                builderErrors.add("name");
            }
            if (StringUtil.isEmpty(id)) {
                builderErrors.add("id");
            }
            if (StringUtil.isEmpty(versionId)) {
                builderErrors.add("versionId");
            }
            if (sourceType == null) {
                builderErrors.add("sourceType");
            } else {
                // portionId is required only for these three source types; other types may leave
                // it empty.
                if ((sourceType == FoodSourceType.WWFOOD || sourceType == FoodSourceType.WWVENDORFOOD || sourceType == FoodSourceType.MEMBERFOOD)
                        && StringUtil.isEmpty(portionId)) {
                    builderErrors.add("portionId");
                }
            }
            if (sourceId == null) {
                builderErrors.add("sourceId");
            }
            if (quantity == null) {
                builderErrors.add("quantity");
            }
            // Absent fields throw only in debug builds; otherwise the item is still built with
            // whatever was set.
            if (!builderErrors.isEmpty() && DebugUtil.isDebugBuild()) {
                throw new IllegalStateException("FavoriteFoodItem must contain the following fields: " +
                        builderErrors.toString());
            }
            // Passing a null quantity to the float parameter unboxes it and throws
            // NullPointerException, so outside debug builds an unset quantity still fails here.
            return new FavoriteFoodItem(name, entryId, id, versionId, portionId, portionName, sourceId, sourcePortionId,
                    sourceType, quantity, points, smartPoints, smartPointsPrecise, isPowerFood, trackedDate, displayname, servingDesc);
        }

    }

}

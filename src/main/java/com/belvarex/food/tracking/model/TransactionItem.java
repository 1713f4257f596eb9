/*
 * Builds concrete tracked food entries on top of Transaction. The public no-argument constructor
 * leaves every field at its default for deserialization to fill. Builder instead gathers values
 * through chained with-methods, checks the required ones in build and hands them all to the
 * private constructor. That constructor copies each value into the inherited fields and sets
 * isQuickAdd from sourceType, so the stored flag agrees with what isQuickAdd() returns at
 * creation.
 */
package com.belvarex.food.tracking.model;

import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.foundation.util.DebugUtil;
import com.belvarex.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * POJO that represents a TransactionItem
 */

public class TransactionItem extends Transaction implements Serializable {

    /**
     * Has its own value separate from the parent's; keep it fixed so earlier serialized items
     * still deserialize.
     */
    private static final long serialVersionUID = -4282316368033819905L;

    public TransactionItem() {

    }

    /**
     * Takes its values by position, and build passes them in the same order. Several neighbouring
     * parameters share a type (displayName, entryId and id are all String), so two swapped
     * arguments would still compile.
     */
    private TransactionItem(
            final String displayName,
            final String entryId,
            final String id,
            final boolean isActive,
            final boolean isCore,
            final boolean isFavorite,
            final boolean isPowerFood,
            final String mealId,
            final String mealName,
            final Long mealSourceId,
            final FoodSourceType mealSourceType,
            final String mealVersionId,
            final String name,
            final Integer points,
            final String portionId,
            final String portionName,
            final Float portionSize,
            final Float quantity,
            final String servingDesc,
            final Integer smartPoints,
            final Float smartPointsPrecise,
            final Long sourceId,
            final Long sourcePortionId,
            final String sourcePortionName,
            final FoodSourceType sourceType,
            final TimeOfDay timeOfDay,
            final String versionId) {

        this.displayName = displayName;
        this.entryId = entryId;
        this.id = id;
        this.isActive = isActive;
        this.isCore = isCore;
        this.isFavorite = isFavorite;
        this.isPowerFood = isPowerFood;
        this.mealId = mealId;
        this.mealName = mealName;
        this.mealSourceId = mealSourceId;
        this.mealSourceType = mealSourceType;
        this.mealVersionId = mealVersionId;
        this.name = name;
        this.points = points;
        this.portionId = portionId;
        this.portionName = portionName;
        this.portionSize = portionSize;
        this.quantity = quantity;
        this.servingDesc = servingDesc;
        this.smartPoints = smartPoints;
        this.smartPointsPrecise = smartPointsPrecise;
        this.sourceId = sourceId;
        this.sourcePortionId = sourcePortionId;
        this.sourcePortionName = sourcePortionName;
        this.sourceType = sourceType;
        this.timeOfDay = timeOfDay;
        this.versionId = versionId;

        // Computed here rather than taken from the builder: sourceType QUICKADD sets the flag
        // true, and any other or null source type sets it false.
        this.isQuickAdd = FoodSourceType.QUICKADD.equals(sourceType);
    }

    /**
     * Holds pending values until build; each with-method stores one value and returns the same
     * builder, so calls chain in any order and a later call to the same method overrides an
     * earlier one. Fields that no with-method sets reach the constructor as null or false.
     */
    public static class Builder {
        private String displayName;
        private String entryId;
        private String id;
        private boolean isActive;
        private boolean isCore;
        private boolean isFavorite;
        private boolean isPowerFood;
        private String mealId;
        private String mealName;
        private Long mealSourceId;
        private FoodSourceType mealSourceType;
        private String mealVersionId;
        private String name;
        private Integer points;
        private String portionId;
        private String portionName;
        private Float portionSize;
        private Float quantity;
        private String servingDesc;
        private Integer smartPoints;
        private Float smartPointsPrecise;
        private Long sourceId;
        private Long sourcePortionId;
        private String sourcePortionName;
        private FoodSourceType sourceType;
        private TimeOfDay timeOfDay;
        private String versionId;

        public Builder withDisplayName(final String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder withId(final String id) {
            this.id = id;
            return this;
        }

        public Builder withIsFavorite(final boolean isFavorite) {
            this.isFavorite = isFavorite;
            return this;
        }

        public Builder withIsPowerFood(final boolean isPowerFood) {
            this.isPowerFood = isPowerFood;
            return this;
        }

        public Builder withMealId(final String mealId) {
            this.mealId = mealId;
            return this;
        }

        public Builder withMealName(final String mealName) {
            this.mealName = mealName;
            return this;
        }

        public Builder withMealSourceId(final Long mealSourceId) {
            this.mealSourceId = mealSourceId;
            return this;
        }

        public Builder withMealSourceType(final FoodSourceType mealSourceType) {
            this.mealSourceType = mealSourceType;
            return this;
        }

        public Builder withMealVersionId(final String mealVersionId) {
            this.mealVersionId = mealVersionId;
            return this;
        }

        /**
         * Takes a primitive that is boxed into the Integer field, so once this is called points is
         * never null; if it is never called, points stays null.
         */
        public Builder withPoints(final int points) {
            this.points = points;
            return this;
        }

        public Builder withPortionId(final String portionId) {
            this.portionId = portionId;
            return this;
        }

        public Builder withPortionName(final String portionName) {
            this.portionName = portionName;
            return this;
        }

        public Builder withPortionSize(final Float portionSize) {
            this.portionSize = portionSize;
            return this;
        }

        public Builder withSmartPoints(final Integer smartPoints) {
            this.smartPoints = smartPoints;
            return this;
        }

        public Builder withSourceId(final Long sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder withSourcePortionId(final Long sourcePortionId) {
            this.sourcePortionId = sourcePortionId;
            return this;
        }

        public Builder withSourcePortionName(final String sourcePortionName) {
            this.sourcePortionName = sourcePortionName;
            return this;
        }

        public Builder withSourceType(final FoodSourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder withTimeOfDay(final TimeOfDay timeOfDay) {
            this.timeOfDay = timeOfDay;
            return this;
        }

        public Builder withVersionId(final String versionId) {
            this.versionId = versionId;
            return this;
        }

        /**
         * Gathers every failed check before acting, so one message lists all missing fields. For
         * example, with id, sourceId, versionId, portionSize and portionName set but no
         * sourceType, the list is [sourceType]. With sourceType WWMEAL and no portion name,
         * nothing is reported.
         */
        public TransactionItem build() {
            List<String> missingFields = new ArrayList<>();
            if (portionSize == null) {
                missingFields.add("portionSize");
            }
            if (StringUtil.isEmpty(id)) {
                missingFields.add("id");
            }
            if (sourceType == null) {
                missingFields.add("sourceType");
            }
            if (sourceId == null) {
                missingFields.add("sourceId");
            }
            if (StringUtil.isEmpty(versionId)) {
                missingFields.add("versionId");
            }
            // Recipes and meals don't need a portion name
            if (sourceType != FoodSourceType.MEMBERRECIPE && sourceType != FoodSourceType.WWRECIPE && sourceType != FoodSourceType.WWMEAL && sourceType != FoodSourceType.MEMBERMEAL) {
                // A null sourceType is not one of the four exempt types, so it also requires a
                // portion name here.
                if (StringUtil.isEmpty(portionName)) {
                    missingFields.add("portionName");
                }
            }

            // Outside debug builds the failed checks are ignored and an item is still built from
            // whatever values were given, including a null portionSize or sourceType.
            if (!missingFields.isEmpty() && DebugUtil.isDebugBuild()) {
                throw new IllegalStateException("TrackedItem must contain the following fields: " + missingFields.toString());
            }

            // Arguments follow the constructor's parameter order exactly; a new field has to be
            // added at the same position in both places.
            return new TransactionItem(displayName,
                    entryId,
                    id,
                    isActive,
                    isCore,
                    isFavorite,
                    isPowerFood,
                    mealId,
                    mealName,
                    mealSourceId,
                    mealSourceType,
                    mealVersionId,
                    name,
                    points,
                    portionId,
                    portionName,
                    portionSize,
                    quantity,
                    servingDesc,
                    smartPoints,
                    smartPointsPrecise,
                    sourceId,
                    sourcePortionId,
                    sourcePortionName,
                    sourceType,
                    timeOfDay,
                    versionId);
        }
    }
}

/*
 * Defines the shared state of a tracked food entry: identifiers, names, portion data, points, time
 * of day, flags, source type and, for entries inside a meal, that meal's identifiers. Subclasses
 * fill the protected fields, and Gson maps the annotated ones, some under renamed keys such as
 * _id. Several getters derive their result instead of returning a field: display name and serving
 * description fall back to other values, and the quick-add, meal and recipe checks read
 * sourceType. Equality and hashing rest only on id and versionId, and only a TransactionItem can
 * equal an instance.
 */
package com.belvarex.food.tracking.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.food.R;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.foundation.util.FractionUtil;

import java.io.Serializable;

/**
 * POJO that represents a TransactionItem
 */

public abstract class Transaction implements Serializable {

    /**
     * Fixed so Java serialization stays compatible across builds of this class; changing it makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6475510519588835770L;

    @Expose
    @SerializedName("_id")
    protected String id;

    @SerializedName("_displayName")
    protected String displayName;

    @Expose
    protected Long sourceId;

    @Expose
    protected String versionId;

    @Expose
    protected String name;

    @Expose
    protected String portionName;

    @Expose
    protected String portionId;

    @Expose
    protected Long sourcePortionId;

    @Expose
    protected String sourcePortionName;

    @Expose
    protected Integer points;

    @Expose
    protected Integer smartPoints;

    protected Float smartPointsPrecise;

    @Expose
    protected Float portionSize;

    @Expose
    protected Float quantity;

    @SerializedName("_servingDesc")
    protected String servingDesc;

    @Expose
    protected TimeOfDay timeOfDay;

    @Expose
    protected String entryId;

    @Expose
    protected boolean isFavorite;

    @Expose
    protected boolean isActive;

    @Expose
    protected boolean isCore;

    @Expose
    protected boolean isPowerFood;

    @Expose
    protected boolean isQuickAdd;

    @Expose
    protected FoodSourceType sourceType;

    @Expose
    @SerializedName("sourceMealId")
    protected Long mealSourceId; // source id of the meal the item belongs to

    @Expose
    protected FoodSourceType mealSourceType; // source type of the meal the item belongs to

    @Expose
    protected String mealVersionId; // version id of the meal the item belongs to

    @Expose
    protected String mealId; // id of the meal the item belongs to

    @Expose
    protected String mealName; // name of the meal the item belongs to

    @Override
    public String toString() {
        return "name=" + name + ", id=" + id + ", versionId=" + versionId + ", portionId=" + portionId + ", portionSize=" + portionSize;
    }

    public String getDisplayName() {
        // Falls back to name when no display name is set, so the result is null only when both are
        // null.
        return (displayName == null) ? name : displayName;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isPowerFood() {
        return isPowerFood;
    }

    public void setIsPowerFood(boolean powerFood) {
        isPowerFood = powerFood;
    }

    public boolean isQuickAdd() {
        // Reads sourceType, not the isQuickAdd field; a null sourceType gives false.
        return FoodSourceType.QUICKADD.equals(sourceType);
    }

    public void setIsQuickAdd(boolean quickAdd) {
        isQuickAdd = quickAdd;
    }

    public String getName() {
        return name;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getPortionId() {
        return portionId;
    }

    public void setPortionId(String portionId) {
        this.portionId = portionId;
    }

    public String getPortionName() {
        return portionName;
    }

    public void setPortionName(String portionName) {
        this.portionName = portionName;
    }

    public Float getPortionSize() {
        return portionSize;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setPortionSize(Float portionSize) {
        this.portionSize = portionSize;
    }

    public String getServingDesc(final Context context) {
        // Uses the stored description when present; otherwise formats the portion_display string
        // with the portion size's fraction text, or "1" when portionSize is null, and the plural
        // servings word. For example, with servingDesc and portionSize both null, the format
        // arguments are "1" and the servingsplural string.
        return (servingDesc == null) ? context.getString(R.string.portion_display, (portionSize == null) ? "1" : FractionUtil.getDisplayString(portionSize), context.getString(R.string.servingsplural)) : servingDesc;
    }

    public void setServingDesc(String servingDesc) {
        this.servingDesc = servingDesc;
    }

    public Integer getSmartPoints() {
        return smartPoints;
    }

    public void setSmartPoints(final Integer smartPoints) {
        this.smartPoints = smartPoints;
    }

    public Float getSmartPointsPrecise() {
        return smartPointsPrecise;
    }

    public Long getSourcePortionId() {
        return sourcePortionId;
    }

    public void setSourcePortionId(Long sourcePortionId) {
        this.sourcePortionId = sourcePortionId;
    }

    public void setSourcePortionName(String portionName) {
        this.sourcePortionName = portionName;
    }

    public FoodSourceType getSourceType() {
        return sourceType;
    }

    public TimeOfDay getTimeOfDay() {
        return timeOfDay;
    }

    public void setTimeOfDay(TimeOfDay timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public String getVersionId() {
        return versionId;
    }

    public boolean isMemberMeal() {
        // Enum identity check; a null sourceType makes this and the three checks below return
        // false.
        return sourceType == FoodSourceType.MEMBERMEAL;
    }

    public boolean isWWMeal() {
        return sourceType == FoodSourceType.WWMEAL;
    }

    public boolean isMemberRecipe() {
        return sourceType == FoodSourceType.MEMBERRECIPE;
    }

    public boolean isWWRecipe() {
        return sourceType == FoodSourceType.WWRECIPE;
    }

    /**
     * Because the type check is against TransactionItem, a TransactionMeal with the same id and
     * versionId as a plain item is equal to it, whatever its other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        // Either the objects must be the same or
        // the other one must be a TransactionItem. If not return false.
        if (this == obj) {
            return true;
        } else if (obj == null || !(obj instanceof TransactionItem)) {
            return false;
        }

        // Else check the ids
        TransactionItem item = (TransactionItem) obj;
        // Compares id and versionId, treating two null values as equal.
        return (id == null ? item.id == null : id.equals(item.id))
                && (versionId == null ? item.versionId == null : versionId.equals(item.versionId));
    }

    /**
     * None of the setters here change id or versionId, so calling them leaves the hash unchanged
     * while the object sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        // Hashes id and versionId, the same fields that equals compares.
        return 31 * (id == null ? 0 : id.hashCode()) + (versionId == null ? 0 : versionId.hashCode());
    }
}

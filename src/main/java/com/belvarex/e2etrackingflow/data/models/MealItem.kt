/*
 * MealItem models one entry in a meal. It holds ids, a type, a portion id and a quantity, plus an
 * itemDetail that is either a Food or a Recipe. It is read from JSON through a generated Moshi
 * adapter and passed between components as a Parcelable. toTrackedItem turns it into a
 * TrackedItem: it resolves and caches the portion and, when pointsPrecise is unset, derives it
 * from per-serving points times quantity. The cached fields are transient and are not parceled.
 * equals and hashCode include the cached portion, so an item's equality and hash can change once
 * toTrackedItem has run.
 */
package com.belvarex.e2etrackingflow.data.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.util.ObjectsCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.HasPoints
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.recipes.model.Recipe

@JsonClass(generateAdapter = true)
data class MealItem(
    var itemId: String? = null,
    var isActive: Boolean? = false,
    var meal: Meal? = null,
    var itemVersionId: String? = null,
    @Json(name = "itemType")
    var itemType: FoodSourceType? = null,
    var portionId: String? = null,
    var quantity: Float = 0.0f,
    @Json(name = "itemSequence") var sequence: Long = 0,
    override var points: Int? = null,
    var pointsPrecise: Float? = null,
    var vegetableServings: Float? = null,
    var itemDetail: TrackableItem? = null,
    var note: String? = null,
    var entryId: String? = null
) : HasPoints, Parcelable {

    /**
     * Filled in only by toTrackedItem for foods. After that, getPortion and getPortionName return
     * it instead of looking it up again.
     */
    @Transient
    private var _portion: Portion? = null

    /**
     * Written only by setPointsPrecise. It keeps the points for one serving, from which
     * pointsPrecise is scaled.
     */
    @Transient
    private var pointsPrecisePerSingleServing: Float? = null

    /**
     * Delegates to the all-default primary constructor and then assigns the given fields, so
     * isActive stays false and sequence stays 0. The servings argument is stored as quantity.
     */
    constructor(
        itemId: String?,
        itemVersionId: String?,
        itemType: FoodSourceType?,
        portionId: String?,
        servings: Float,
        vegetableServings: Float?
    ) : this() {
        this.itemId = itemId
        this.itemVersionId = itemVersionId
        this.itemType = itemType
        this.portionId = portionId
        quantity = servings
        this.vegetableServings = vegetableServings
    }

    // constructor for copy
    constructor(mealItem: MealItem) : this(
        itemId = mealItem.itemId,
        itemVersionId = mealItem.itemVersionId,
        itemType = mealItem.itemType,
        portionId = mealItem.portionId,
        quantity = mealItem.quantity,
        vegetableServings = mealItem.vegetableServings
    ) {
        
        // The copy takes only the six constructor fields plus note and itemDetail. Meal, sequence,
        // points, pointsPrecise, isActive and entryId fall back to defaults, so a copy can differ
        // from its source under equals.
        note = mealItem.note
        itemDetail = mealItem.itemDetail
    }


    override fun toString(): String {
        return "itemId$itemId, itemVersionId=${itemVersionId}, " +
                "itemType=${itemType}, " +
                "portionId=${portionId}, " +
                "quantity=${quantity}"
    }

    /**
     * Example: portion points 6 with size 2 gives 3 per serving, and a quantity of 1.5 then gives
     * 4.5. A null portionPoints leaves both fields untouched. A servings value of zero yields a
     * float infinity or NaN rather than an exception.
     */
    private fun setPointsPrecise(portionPoints: Float?, servings: Float) {
        portionPoints?.let {
            pointsPrecisePerSingleServing = it / servings
            pointsPrecise = quantity * pointsPrecisePerSingleServing!!
        }
    }

    /**
     * food and recipe are typed views of the single itemDetail slot. Setting either one replaces
     * the detail, so setting food to null also clears a recipe.
     */
    var food: Food?
        get() {
            return itemDetail as? Food
        }
        set(value) {
            itemDetail = value
        }
    var recipe: Recipe?
        get() {
            return itemDetail as? Recipe
        }
        set(value) {
            itemDetail = value
        }

    /**
     * A cached portion wins and the argument is then ignored. For non-foods the cached value,
     * normally null, is returned. Otherwise the food supplies its default portion for the id, and
     * a null id throws at the !!.
     */
    fun getPortion(portionId: String?): Portion? {
        return if (_portion != null || !isFoodValid()) _portion else food?.getDefaultPortionWithId(portionId!!)
    }

    fun isRecipeValid(): Boolean {
        return itemDetail is Recipe
    }

    fun isFoodValid(): Boolean {
        return itemDetail is Food
    }

    /**
     * For a recipe with no name it falls back to the recipe's displayName. A food with no name
     * returns null, and only an item that is neither type gets "Unknown".
     */
    fun getDisplayName(): String? {
        if (isRecipeValid()) {
            return itemDetail?.name ?: recipe?.displayName
        } else if (isFoodValid()) {
            return itemDetail?.name
        }
        return "Unknown"
    }

    /**
     * Without a cached portion this builds a generic label from the quantity, formatted by
     * FractionUtil, and the plural servings string. Before toTrackedItem runs, that fallback is
     * always used.
     */
    fun getPortionName(context: Context): String {
        return _portion?.displayName(context) ?: context.getString(
            R.string.portion_display,
            FractionUtil.getDisplayString(quantity),
            context.getString(R.string.servingsplural)
        )
    }

    /**
     * Recipes never count as favorites here, whatever their own flag says.
     */
    fun isFavorite(): Boolean {
        return isFoodValid() && itemDetail!!.isFavorite
    }


    /**
     * The source id starts at 0 but is overwritten, possibly with null, whenever the detail is a
     * food or a recipe.
     */
    fun toTrackedItem(meal: Meal, timeOfDay: TimeOfDay?, context: Context): TrackedItem {
        var itemSourceId: Long? = 0
        if (isFoodValid()) {
            itemSourceId = food?.sourceId
        }
        if (isRecipeValid()) {
            itemSourceId = recipe?.sourceId
        }
        // The portion must be cached before the TrackedItem is built, because sourcePortionId and
        // portionName read _portion. A null default portion throws at size!!.
        if (isFoodValid()) {
            val defaultPortion = this.getPortion(this.portionId)
            _portion = defaultPortion
            if (pointsPrecise == null) {
                setPointsPrecise(defaultPortion?.pointsPrecise, defaultPortion?.size!!)

            }
        } else {
            // Recipe points are treated as one serving, so a quantity of 2 doubles them. An
            // already set pointsPrecise is never recomputed.
            if (pointsPrecise == null) {
                setPointsPrecise(recipe?.pointsPrecise, 1.0f)
            }
        }
        return TrackedItem(
            id = itemId,
            quantity = quantity,
            sourceType = itemType,
            sourceId = itemSourceId,
            versionId = itemVersionId,
            timeOfDay = timeOfDay,
            name = getDisplayName(),
            points = points,
            pointsPrecise = pointsPrecise,
            isFavorite = isFavorite(),
            portionId = if (isFoodValid()) portionId else "",
            sourcePortionId = if (isFoodValid()) _portion?.sourceId else null,
            portionName = getPortionName(context),
            isZPF = isFoodValid() && itemDetail!!.isActive,
            mealName = meal.name,
            mealId = meal.id,
            mealVersionId = meal.versionId,
            mealSourceId = meal.sourceId,
            mealSourceType = meal.sourceType,
            vegetableServings = vegetableServings
        )
    }

    /**
     * Compares meal, item detail, item id, item type, portion, portion id and sequence
     */
    override fun equals(other: Any?): Boolean {
        // Quantity, points, note, entryId and isActive are not compared, so two items differing
        // only in quantity are equal.
        return when {
            this === other -> true
            other !is MealItem -> false
            else -> ObjectsCompat.equals(meal, other.meal) &&
                    ObjectsCompat.equals(itemDetail, other.itemDetail) &&
                    ObjectsCompat.equals(itemId, other.itemId) &&
                    ObjectsCompat.equals(itemType, other.itemType) &&
                    ObjectsCompat.equals(_portion, other._portion) &&
                    ObjectsCompat.equals(portionId, other.portionId) &&
                    ObjectsCompat.equals(sequence, other.sequence)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MealItem> {
            // Values are read positionally, in the exact order writeToParcel wrote them. A leading
            // 0 int marks null. itemType is rebuilt from its enum name, and valueOf throws on an
            // unknown name.
            override fun createFromParcel(parcel: Parcel): MealItem = MealItem(
                parcel.readString(),
                parcel.readInt().let { if(it == 0)  null else parcel.readInt() != 0},
                parcel.readInt().let { if(it == 0)  null else Meal.CREATOR.createFromParcel(parcel)},
                parcel.readString(),
                parcel.readInt().let { if(it == 0)  null else FoodSourceType.valueOf(parcel.readString()!!)},
                parcel.readString(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readInt().let { if(it == 0)  null else parcel.readInt() },
                parcel.readInt().let { if(it == 0)  null else parcel.readFloat() },
                parcel.readInt().let { if(it == 0)  null else parcel.readFloat() },
                parcel.readParcelable(MealItem::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MealItem?> = arrayOfNulls(size)
        }

        /**
         * Returns new objects made with the copy constructor, so each one carries only the fields
         * that constructor copies.
         */
        fun newInstance(mealItems: List<MealItem>): List<MealItem> {
            return mealItems.map { MealItem(it) }
        }
    }

    /**
     * Hashes meal, item detail, item id, item type, portion, portion id and sequence
     */
    override fun hashCode(): Int = ObjectsCompat.hash(
        meal,
        itemDetail,
        itemId,
        itemType,
        _portion,
        portionId,
        sequence
    )

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel field for field. A field added or moved on one
     * side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(itemId)
        if (isActive == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isActive!!) 1 else 0)
        }
        if (meal == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The meal is written inline without a class name and is read back through
            // Meal.CREATOR rather than readParcelable.
            meal!!.writeToParcel(parcel, flags)
        }
        writeString(itemVersionId)
        if (itemType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(itemType!!.name)
        }
        writeString(portionId)
        writeFloat(quantity)
        writeLong(sequence)
        if (points == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(points!!.toInt())
        }
        if (pointsPrecise == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(pointsPrecise!!)
        }
        if (vegetableServings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(vegetableServings!!)
        }
        // writeParcelable records the concrete class, so a Food or a Recipe comes back as the same
        // type through readParcelable with this class loader.
        writeParcelable(itemDetail, flags)
        writeString(note)
        writeString(entryId)
    }
}

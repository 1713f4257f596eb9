/*
 * Models one entry of a meal: a Food or Recipe held in itemDetail, plus servings, points and an
 * optional note. The food and recipe constructors work out points per single serving, from a
 * Portion or from the recipe, and scale them by the servings. toTrackedItem fills in missing
 * precise points and flattens the item and its Meal into a TrackedItem. The item also travels as a
 * Parcel, and writeToParcel and CREATOR must keep the same field order.
 */
package com.belvarex.food.meals.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.util.ObjectsCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.HasPoints
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.common.util.PointUtil
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.model.R
import com.belvarex.food.recipes.model.Recipe

@JsonClass(generateAdapter = true)
data class MealItem(
    var itemId: String? = null,
    var isActive: Boolean? = false,
    val meal: Meal? = null,
    var itemVersionId: String? = null,
    @Json(name = "itemType")
    var itemType: FoodSourceType? = null,
    var portionId: String? = null,
    var quantity: Float = 0.0f,
    @Json(name = "itemSequence")
    val sequence: Long = 0L,
    override var points: Int? = null,
    var pointsPrecise: Float? = null,
    var vegetableServings: Float? = null,     //maybe use backing property if we need a getter?
    var itemDetail: TrackableItem?= null,
    var note: String?= null,
    val entryId: String? = null
) : HasPoints, Parcelable {

    /**
     * Set by setPoints as the points of one serving, and stays null when the source has no points,
     * which makes the constructors skip scaling. This field and the two below are transient, so
     * they are left out of JSON.
     */
    @Transient
    private var pointsPerSingleServing: Float? = null
    @Transient
    private var pointsPrecisePerSingleServing: Float? = null
    /**
     * Only the food constructor sets this. Copies and parcelled items have it as null, so
     * getPortion falls back to the food's default portion.
     */
    @Transient
    private var _portion: Portion? = null

    /**
     * Leaves points and pointsPrecise null. toTrackedItem later fills in only pointsPrecise.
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
        this.quantity = servings
        this.vegetableServings = vegetableServings
    }

    /**
     * Use this constructor when you want to create a new [MealItem] to add to a [Meal].
     * The important thing in this case is that we *KNOW* the nutrition properties for this
     * food based off the [portion] passed in. We are basically converting from
     * decalred values to calculated or last tracked values.
     */
    constructor(
        food: Food,
        itemType: FoodSourceType?,
        portion: Portion,
        servings: Float,
        note: String?,
        vegetableServings: Float?,
        context: Context?
    ) : this() {
        // Nutrition comes from the given portion, not the food's default one.
        this.itemDetail = food
        this._portion = portion
        this.portionId = portion.id
        this.itemType = itemType ?: food.sourceType
        // Must be set before setPointsPrecise, which multiplies by quantity.
        this.quantity = servings
        this.note = note
        this.vegetableServings = vegetableServings
        // A portion without a size throws here.
        val size = portion.size!!
        // Example: portion points 4 and size 2 give 2.0 per serving; with 3 servings, points
        // become the rounded value of 6.0.
        this.setPoints(portion.points, size)
        this.setPointsPrecise(portion.pointsPrecise, size)
        // Runs only when the portion had integer points. context must then be non-null.
        // pointsPrecise gets the same product that setPointsPrecise already stored.
        pointsPerSingleServing?.let {
            points = PointUtil.WWMathRound(context!!, it * servings)
            pointsPrecise = pointsPrecisePerSingleServing!! * servings
        }
    }

    /**
     * Use this constructor when you want to create a new [MealItem] to add to a [Meal].
     * The important thing in this case is that we do *NOT* know the [Meal] this item belongs to,
     * and that it may contain a [Recipe].  Therefore we will store the last tracked points, and a
     * reference to the item.  At the time of creating a [TrackedItem] before syncing then we can
     * calculate the last tracked properties based off the active [Recipe]
     */
    constructor(
        recipe: Recipe,
        itemType: FoodSourceType?,
        servings: Float,
        note: String?,
        vegetableServings: Float?,
        context: Context
    ) : this() {
        this.itemDetail = recipe
        this.itemType = itemType ?: recipe.sourceType
        this.quantity = servings
        this.note = note
        this.vegetableServings = vegetableServings
        // The divisor of 1 treats the recipe's points as the value of one serving.
        setPoints(recipe.points, 1.0f)
        setPointsPrecise(recipe.pointsPrecise, 1.0f)
        pointsPerSingleServing?.let {
            points = PointUtil.WWMathRound(context, it * servings)
            pointsPrecise = pointsPrecisePerSingleServing!! * servings
        }
    }

    /**
     * Copies the identity fields, note and itemDetail. Points, pointsPrecise, meal, sequence,
     * isActive, entryId and _portion keep their defaults.
     */
    constructor(mealItem: MealItem) : this(
        mealItem.itemId,
        mealItem.itemVersionId,
        mealItem.itemType,
        mealItem.portionId,
        mealItem.quantity,
        mealItem.vegetableServings
    ) {
        this.note = mealItem.note
        this.itemDetail = mealItem.itemDetail
    }

    override fun toString(): String {
        return "itemId" + itemId +
                ", itemVersionId=" + itemVersionId +
                ", itemType=" + itemType +
                ", portionId=" + portionId +
                ", quantity=" + quantity
    }

    private fun setPoints(pointValue: Int?, servingCount: Float) {
        // Int divided by Float keeps the fraction: 5 points over a size of 2 gives 2.5, not 2.
        pointValue?.run { pointsPerSingleServing = this / servingCount }
    }

    private fun setPointsPrecise(pointValue: Float?, servingCount: Float) {
        pointValue?.run {
            pointsPrecisePerSingleServing = this / servingCount
            // Uses the current quantity. Example: 3.0 precise points over a size of 1.5 gives 2.0
            // per serving, and a quantity of 2 gives 4.0.
            pointsPrecise = pointsPrecisePerSingleServing!! * quantity
        }
    }

    /**
     * The cast throws if itemDetail holds a Recipe. Check isFoodValid first. The recipe accessor
     * below behaves the same way in reverse.
     */
    var food: Food?
        get() = itemDetail as Food?
        set(food) {
            itemDetail = food
        }

    var recipe: Recipe?
        get() = itemDetail as Recipe?
        set(recipe) {
            itemDetail = recipe
        }

    fun getPortion(): Portion? {
        // Falls back to the food's default portion only when no portion was given. The result can
        // still be null for recipes.
        return if (_portion == null && isFoodValid) food!!.defaultPortion else _portion
    }

    fun getPortion(portionId: String?): Portion? {
        // On the fallback path a null portionId throws.
        return if (_portion == null && isFoodValid) food!!.getDefaultPortionWithId(portionId!!) else _portion
    }

    val isRecipeValid: Boolean
        get() = itemDetail is Recipe

    val isFoodValid: Boolean
        get() = itemDetail is Food

    val displayName: String?
        get() {
            // Both branches read the item's name. "Unknown" covers a null itemDetail or any other
            // type.
            return if (isRecipeValid) itemDetail?.run { this.name } else if (isFoodValid) itemDetail?.name else "Unknown"
        }

    fun getPortionName(context: Context): String {
        // With no portion, the text is the quantity as a fraction plus the plural servings word.
        // With a portion, the portion's own display name is used.
        return if (_portion == null) {
            context.getString(
                R.string.portion_display,
                FractionUtil.getDisplayString(quantity),
                context.getString(R.string.servingsplural)
            )
        } else _portion!!.displayName(context)
    }

    fun toTrackedItem(meal: Meal, timeOfDay: TimeOfDay?, context: Context): TrackedItem {
        // Stays 0 when itemDetail is neither a Food nor a Recipe.
        var itemSourceId: Long? = 0L

        if (this.isFoodValid) {
            itemSourceId = food?.sourceId
        }

        if (this.isRecipeValid) {
            itemSourceId = recipe?.sourceId
        }

        if (this.isFoodValid) {
            val portion = getPortion(this.portionId)
            // Fills pointsPrecise only when it is missing, as after the copy constructor. Integer
            // points are passed on as they stand. The food's portion must exist and have a size.
            if (pointsPrecise == null) {
                setPointsPrecise(portion?.pointsPrecise, portion?.size!!)
            }
        } else {
            val recipe = this.recipe
            if (pointsPrecise == null) {
                setPointsPrecise(recipe?.pointsPrecise, 1.0f)
            }
        }

        val itemId = this.itemId
        val versionId = this.itemVersionId
        val sourceType = this.itemType
        val displayName = this.displayName
        val servingAmount = this.quantity
        val pointValue = this.points
        val preciseValue = this.pointsPrecise
        // Comes from the food, not from this item's own isActive field. Recipes report false, and
        // so does isFavorite below.
        val isActive = if (this.isFoodValid) {
            (this.itemDetail as Food).isActive
        } else false
        val isFavorite = if (this.isFoodValid) {
            (this.itemDetail as Food).isFavorite
        } else false
        val portionName = this.getPortionName(context)
        val mealId = meal.id
        val mealVersionId = meal.versionId
        val mealSourceType = meal.sourceType
        val mealSourceId = meal.sourceId
        val mealName = meal.name
        // Recipe entries get an empty portionId.
        val portionId = if (this.isFoodValid) {
            this.portionId
        } else {
            ""
        }
        // Present only for items built with a concrete Portion.
        val portionSourceId = if (this.isFoodValid && this._portion != null) {
            this._portion?.sourceId
        } else {
            null
        }
        val vegetableServings = this.vegetableServings

        return TrackedItem(
            id = itemId,
            versionId = versionId,
            sourceType = sourceType,
            sourceId = itemSourceId,
            displayName = displayName,
            quantity = servingAmount,
            points = pointValue,
            pointsPrecise = preciseValue,
            isActive = isActive,
            isFavorite = isFavorite,
            portionName = portionName,
            mealId = mealId,
            mealVersionId = mealVersionId,
            mealSourceType = mealSourceType,
            mealSourceId = mealSourceId,
            mealName = mealName,
            portionId = portionId,
            sourcePortionId = portionSourceId,
            vegetableServings = vegetableServings,
            timeOfDay = timeOfDay
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Each ObjectsCompat.equals returns true for two nulls. meal and itemDetail fall back to
        // their own equals.
        if (other !is MealItem) return false
        val mealItem = other

        // Equality ignores quantity, points and note, and so does hashCode.
        return (!ObjectsCompat.equals(meal, mealItem.meal)
                || !ObjectsCompat.equals(itemDetail, mealItem.itemDetail)
                || !ObjectsCompat.equals(itemId, mealItem.itemId)
                || !ObjectsCompat.equals(itemType, mealItem.itemType)
                || !ObjectsCompat.equals(_portion, mealItem._portion)
                || !ObjectsCompat.equals(portionId, mealItem.portionId)
                || !ObjectsCompat.equals(sequence, mealItem.sequence)
                ).not()
    }

    override fun hashCode(): Int {
        // Hashes the same seven fields as equals, so equal items hash alike.
        return ObjectsCompat.hash(
            meal,
            itemDetail,
            itemId,
            itemType,
            _portion,
            portionId,
            sequence
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is written as a presence flag, 0 or 1, then the value. CREATOR reads
        // them in this same order.
        dest.writeString(itemId)
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive!!) 1 else 0)
        }
        if (meal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            meal.writeToParcel(dest, flags)
        }
        dest.writeString(itemVersionId)
        if (itemType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written by enum name and read back with valueOf.
            dest.writeString(itemType!!.name)
        }
        dest.writeString(portionId)
        dest.writeFloat(quantity)
        dest.writeLong(sequence)
        if (points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(points!!)
        }
        if (pointsPrecise == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(pointsPrecise!!)
        }
        if (vegetableServings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(vegetableServings!!)
        }
        // The transient per-serving values and _portion are not written, so after unparcelling
        // only the stored totals remain.
        dest.writeParcelable(itemDetail, flags)
        dest.writeString(note)
        dest.writeString(entryId)
    }

    companion object {
        fun newInstance(mealItems: List<MealItem>): List<MealItem> {
            // Each entry goes through the copy constructor, so the new list has no points, meal or
            // sequence.
            val list = ArrayList<MealItem>(mealItems.size)
            for (item in mealItems) {
                list.add(MealItem(item))
            }
            return list
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MealItem> = object : Parcelable.Creator<MealItem> {
            override fun createFromParcel(source: Parcel): MealItem {
                // Kotlin evaluates the arguments left to right, so the reads follow the written
                // order. Each flag is read before its value and decides whether that value is read
                // at all.
                return MealItem(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    if (source.readInt() == 0) null else Meal.CREATOR.createFromParcel(source),
                    source.readString(),
                    if (source.readInt() == 0) null else FoodSourceType.valueOf(source.readString()!!),
                    source.readString(),
                    source.readFloat(),
                    source.readLong(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readParcelable(MealItem::class.java.classLoader),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<MealItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}

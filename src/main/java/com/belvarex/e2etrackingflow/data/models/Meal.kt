/*
 * Meal models a tracked meal. Moshi maps it to and from JSON, using @Json names where the keys
 * differ, and Android passes it between components as a Parcelable. writeToParcel flattens every
 * constructor property into a Parcel in one fixed order. Creator.createFromParcel reads them back
 * in that same order and calls the constructor positionally, so the two methods form a single wire
 * format. Nullable numbers, booleans and enum names go through the flag-prefixed helpers at the
 * end of the file, while plain strings rely on Parcel's own null handling.
 */
package com.belvarex.e2etrackingflow.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.PointsInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.food.foods.model.RecipeImage

@JsonClass(generateAdapter = true)
data class Meal(
    val memberId: String? = null,
    val note: String? = null,
    val items: List<MealItem> = emptyList(),
    val description: String? = null,
    val isAuthor: Boolean = false,
    override var images: List<RecipeImage>? = null,
    val swap: String? = null,
    val flavorBoost: String? = null,
    val restaurantTip: String? = null,
    val glpServings: Float? = 0f,
    val proteinGrams: Float? = 0f,
    @Json(name = "_id") override val id: String? = null,
    override val uuid: String? = null,
    override val versionId: String? = null,
    override val name: String? = null,
    override val sourceId: Long? = null,
    @Json(name = "sourceType") override val sourceType: FoodSourceType? = null,
    override val isFavorite: Boolean = false,
    override val favoriteEntryId: String? = null,
    override val portionId: String? = null,
    @Json(name = "portionSize") override val quantity: Float? = 1f,
    override val portionName: String? = null,
    override val portionTypeId: Long? = null,
    override val sourcePortionId: Long? = null,
    override val isActive: Boolean = false,
    override val points: Int? = null,
    override val pointsPrecise: Float? = 0f,
    override val timeOfDay: TimeOfDay? = null,
    override val mealName: String? = null,
    override val mealId: String? = null,
    override val mealVersionId: String? = null,
    override val mealSourceType: FoodSourceType? = null,
    @Json(name = "sourceMealId") override val mealSourceId: Long? = null,
    @Json(name = "_displayName") override val displayName: String? = null,
    @Json(name = "_servingDesc") override val servingDesc: String? = null,
    override val trackedDate: String? = null,
    override val localId: String? = null,
    override val planItemId: String? = null,
    @Transient val trackedItems: List<TrackedItem>? = null,
    override val vegetableServings: Float? = null,
    override val pointsInfo: PointsInfo? = null,
    override val validationIssues: ValidationIssues? = null,
    override val isZPF: Boolean? = null,
    @Json(name = "AIImportedRecipeInfo") override val aiImportedRecipeInfo: AIImportedRecipeInfo? = null,
) : TrackableItem(), Parcelable {

    // Sums points over trackedItems when it is non-null, otherwise over items, counting a null
    // points as 0; with trackedItems null and items scoring 3, null and 2, the result is 5. A
    // non-null but empty trackedItems gives 0 even when items has entries.
    val itemsPoints: Int
        get() = (trackedItems ?: items).sumOf { it.points ?: 0 }

    override fun describeContents(): Int = 0

    // This write order is the format: any field added, removed or moved must change at the same
    // position in createFromParcel, or every later read lands on the wrong data.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(memberId)
        out.writeString(note)
        // Items go out as a count plus each MealItem's own writeToParcel output, with no class
        // name, so the reader must rebuild them through MealItem.CREATOR directly.
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        out.writeString(description)
        out.writeInt(if (isAuthor) 1 else 0)
        // images is a var, so it is read once into list for a stable null check; flag 0 means
        // null, and flag 1 is followed by the size, which keeps a null list distinct from an empty
        // one.
        images.let { list ->
            if (list == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { out.writeParcelable(it, flags) }
            }
        }
        out.writeString(swap)
        out.writeString(flavorBoost)
        out.writeString(restaurantTip)
        // The flag helper keeps a null glpServings null after the round trip instead of letting
        // the constructor default of 0f take over.
        out.writeNullableFloat(glpServings)
        out.writeNullableFloat(proteinGrams)
        out.writeString(id)
        out.writeString(uuid)
        out.writeString(versionId)
        out.writeString(name)
        out.writeNullableLong(sourceId)
        // Enums travel by name, and the reader resolves them with valueOf, which throws
        // IllegalArgumentException for a name that is not a constant, so both sides must share the
        // same constant names.
        out.writeNullableString(sourceType?.name)
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeString(favoriteEntryId)
        out.writeString(portionId)
        out.writeNullableFloat(quantity)
        out.writeString(portionName)
        out.writeNullableLong(portionTypeId)
        out.writeNullableLong(sourcePortionId)
        out.writeInt(if (isActive) 1 else 0)
        out.writeNullableInt(points)
        out.writeNullableFloat(pointsPrecise)
        out.writeNullableString(timeOfDay?.name)
        out.writeString(mealName)
        out.writeString(mealId)
        out.writeString(mealVersionId)
        out.writeNullableString(mealSourceType?.name)
        out.writeNullableLong(mealSourceId)
        out.writeString(displayName)
        out.writeString(servingDesc)
        out.writeString(trackedDate)
        out.writeString(localId)
        out.writeString(planItemId)
        // Uses the same flag, size and per-element layout as images.
        trackedItems.let { list ->
            if (list == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(list.size)
                list.forEach { out.writeParcelable(it, flags) }
            }
        }
        out.writeNullableFloat(vegetableServings)
        // writeParcelable encodes null itself, so these nested objects need no separate presence
        // flag.
        out.writeParcelable(pointsInfo, flags)
        out.writeParcelable(validationIssues, flags)
        out.writeNullableBoolean(isZPF)
        out.writeParcelable(aiImportedRecipeInfo, flags)
    }

    class Creator : Parcelable.Creator<Meal> {
        override fun createFromParcel(parcel: Parcel): Meal {
            val memberId = parcel.readString()
            val note = parcel.readString()
            // The count is read once to build the range, and MealItem.CREATOR then consumes one
            // item per index; a count of 0 gives an empty list, so items is never null.
            val items = (0 until parcel.readInt()).map { MealItem.CREATOR.createFromParcel(parcel) }
            val description = parcel.readString()
            val isAuthor = parcel.readInt() != 0
            // Flag 0 yields null and no size follows; otherwise the next int is the size and each
            // element is read with Meal's class loader, matching the class names writeParcelable
            // recorded.
            val images = if (parcel.readInt() == 0) null
            else (0 until parcel.readInt()).map { parcel.readParcelable<RecipeImage>(Meal::class.java.classLoader) }
            val swap = parcel.readString()
            val flavorBoost = parcel.readString()
            val restaurantTip = parcel.readString()
            val glpServings = parcel.readNullableFloat()
            val proteinGrams = parcel.readNullableFloat()
            val id = parcel.readString()
            val uuid = parcel.readString()
            val versionId = parcel.readString()
            val name = parcel.readString()
            val sourceId = parcel.readNullableLong()
            val sourceType = parcel.readNullableString()?.let { FoodSourceType.valueOf(it) }
            val isFavorite = parcel.readInt() != 0
            val favoriteEntryId = parcel.readString()
            val portionId = parcel.readString()
            val quantity = parcel.readNullableFloat()
            val portionName = parcel.readString()
            val portionTypeId = parcel.readNullableLong()
            val sourcePortionId = parcel.readNullableLong()
            val isActive = parcel.readInt() != 0
            val points = parcel.readNullableInt()
            val pointsPrecise = parcel.readNullableFloat()
            val timeOfDay = parcel.readNullableString()?.let { TimeOfDay.valueOf(it) }
            val mealName = parcel.readString()
            val mealId = parcel.readString()
            val mealVersionId = parcel.readString()
            val mealSourceType = parcel.readNullableString()?.let { FoodSourceType.valueOf(it) }
            val mealSourceId = parcel.readNullableLong()
            val displayName = parcel.readString()
            val servingDesc = parcel.readString()
            val trackedDate = parcel.readString()
            val localId = parcel.readString()
            val planItemId = parcel.readString()
            val trackedItems = if (parcel.readInt() == 0) null
            else (0 until parcel.readInt()).map { parcel.readParcelable<TrackedItem>(Meal::class.java.classLoader) }
            val vegetableServings = parcel.readNullableFloat()
            val pointsInfo = parcel.readParcelable<PointsInfo>(Meal::class.java.classLoader)
            val validationIssues = parcel.readParcelable<ValidationIssues>(Meal::class.java.classLoader)
            val isZPF = parcel.readNullableBoolean()
            val aiImportedRecipeInfo = parcel.readParcelable<AIImportedRecipeInfo>(Meal::class.java.classLoader)
            // Arguments are positional and must follow the constructor's parameter order; swapping
            // two values of the same type, such as mealId and mealVersionId, would still compile
            // but mix up the fields.
            return Meal(
                memberId, note, items, description, isAuthor, images, swap, flavorBoost, restaurantTip,
                glpServings, proteinGrams, id, uuid, versionId, name, sourceId, sourceType, isFavorite,
                favoriteEntryId, portionId, quantity, portionName, portionTypeId, sourcePortionId,
                isActive, points, pointsPrecise, timeOfDay, mealName, mealId, mealVersionId, mealSourceType,
                mealSourceId, displayName, servingDesc, trackedDate, localId, planItemId,
                trackedItems, vegetableServings, pointsInfo, validationIssues, isZPF, aiImportedRecipeInfo,
            )
        }

        override fun newArray(size: Int): Array<Meal?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meal> = Creator()
    }
}

// Nullable values are written as a presence flag (0 or 1) followed by the value itself.
private fun Parcel.writeNullableFloat(value: Float?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeFloat(value)
    }
}

private fun Parcel.writeNullableLong(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeNullableString(value: String?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeString(value)
    }
}

/**
 * After the presence flag the value is stored as an int, so null, false and true become 0, then 1
 * 0, and 1 1.
 */
private fun Parcel.writeNullableBoolean(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * Each reader consumes the presence int first and reads a value only when that int is nonzero, so
 * it must be paired with its matching writer.
 */
private fun Parcel.readNullableFloat(): Float? = if (readInt() == 0) null else readFloat()

private fun Parcel.readNullableLong(): Long? = if (readInt() == 0) null else readLong()

private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

/**
 * writeString could carry null on its own, but the enum names are written with a flag, so they
 * must be read here and not with a bare readString.
 */
private fun Parcel.readNullableString(): String? = if (readInt() == 0) null else readString()

/**
 * Any nonzero int after a set flag reads as true.
 */
private fun Parcel.readNullableBoolean(): Boolean? = if (readInt() == 0) null else readInt() != 0

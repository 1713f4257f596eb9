/*
 * Food is a trackable food item that Moshi decodes from JSON through a generated adapter and that
 * Android passes between components as a Parcelable. The @Json annotations map JSON keys to Kotlin
 * property names, and properties whose keys are absent keep their default values. Parceling is
 * written by hand, so writeToParcel and createFromParcel have to read and write the same fields in
 * the same order. Nullable values carry an int presence flag (0 for null, 1 for present) ahead of
 * the value, enums travel as their names, and lists travel as a size followed by their elements. A
 * few helpers choose a portion from portions and read per-portion nutrition values from it.
 */
package com.belvarex.food.foods.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.PointsInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.ValidationIssues

/**
 * Every property has a default, so Moshi can build a Food from a partial JSON object; quantity is
 * filled from the JSON key "portionSize" and mealSourceId from "sourceMealId".
 */
@JsonClass(generateAdapter = true)
data class Food(
        val memberId: String? = null,
        val memberDisplayName: String? = null,
        val portions: List<Portion> = emptyList(),
        val isZeroPoints: Boolean = false,
        val isScanned: Boolean = false,
        val glpServings: Float = 0f,
        val proteinGrams: Float = 0f,
        val isAuthor: Boolean? = false,
        @Json(name = "_ingredientName") val ingredientName: String? = null,
        override val images: List<RecipeImage>? = null,
        val shopSlug: String? = null,
        @Json(name = "_id") override val id: String? = null,
        override val uuid: String? = null,
        override val versionId: String? = null,
        override val name: String? = null,
        override val sourceId: Long? = null,
        @Json(name = "sourceType") override val sourceType: FoodSourceType? = null,
        override val isFavorite: Boolean = false,
        override val favoriteEntryId: String? = null,
        override val portionId: String? = null,
        @Json(name = "portionSize") override val quantity: Float? = 0.0f,
        override val portionName: String? = null,
        override val portionTypeId: Long? = null,
        override val sourcePortionId: Long? = null,
        override val isActive: Boolean = false,
        override val points: Int? = null,
        override val pointsPrecise: Float? = null,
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
        override val vegetableServings: Float? = null,
        override val pointsInfo: PointsInfo? = null,
        override val validationIssues: ValidationIssues? = null,
        override val isZPF: Boolean? = null,
        @Json(name = "AIImportedRecipeInfo") override val aiImportedRecipeInfo: AIImportedRecipeInfo? = null,
        val pointsTags: List<NutritionNavigatorTag>? = null
) : TrackableItem(), Parcelable {

    // Uses the first portion flagged isDefault and falls back to the first portion in the list;
    // for portions [A, B(default)] it gives B, for [A, B] it gives A, and on an empty list first()
    // throws NoSuchElementException.
    val defaultPortion: Portion get() = portions.firstOrNull { it.isDefault } ?: portions.first()

    // Looks for a portion whose id equals portionId; when none matches, for example after the
    // item's portions have changed, it falls back to defaultPortion and so shares its need for a
    // non-empty list.
    fun getDefaultPortionWithId(portionId: String?) = portions.firstOrNull { it.id == portionId } ?: defaultPortion

    // Gives false for an empty portions list.
    fun hasActivePortion(): Boolean = portions.any { it.isActive }

    // A non-blank ingredientName wins with its first letter uppercased ("apple" becomes "Apple");
    // a null, empty or blank one such as "  " falls through to the inherited displayText.
    override val displayText get() = ingredientName?.capitalize()?.takeIf(String::isNotBlank) ?: super.displayText

    // Reads protein from the chosen portion's nutrition rather than the food-level proteinGrams,
    // and gives null when that portion has no nutrition.
    fun getDefaultPortionProtein(portionId: String?) = getDefaultPortionWithId(portionId).nutrition?.protein

    // Returns the chosen portion's glpServings, not the glpServings property on Food itself.
    fun getDefaultPortionGlp1Serving(portionId: String?) = getDefaultPortionWithId(portionId).glpServings

    override fun describeContents() = 0

    // Parcel stores no field names, so this sequence is the format; adding, removing or reordering
    // a write without the matching change in createFromParcel shifts every later read onto the
    // wrong bytes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(memberId)
        out.writeString(memberDisplayName)
        // The size goes first so that createFromParcel knows how many Portion records to read
        // back.
        out.writeInt(portions.size)
        portions.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (isZeroPoints) 1 else 0)
        out.writeInt(if (isScanned) 1 else 0)
        out.writeFloat(glpServings)
        out.writeFloat(proteinGrams)
        // A nullable Boolean takes two ints, a presence flag and then 1 or 0, so null, true and
        // false all survive the round trip.
        if (isAuthor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAuthor) 1 else 0)
        }
        out.writeString(ingredientName)
        // The presence flag comes before the size, which keeps a null images list apart from an
        // empty one (flag 1, size 0).
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(images.size)
            images.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(shopSlug)
        // writeString and readString carry null on their own, so the String properties need no
        // presence flag.
        out.writeString(id)
        out.writeString(uuid)
        out.writeString(versionId)
        out.writeString(name)
        if (sourceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(sourceId)
        }
        // Enums are written by name and rebuilt with valueOf, which throws
        // IllegalArgumentException if the name is not a constant of the enum.
        if (sourceType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(sourceType.name)
        }
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeString(favoriteEntryId)
        out.writeString(portionId)
        // quantity defaults to 0.0f but is declared nullable, so it still needs a flag.
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(quantity)
        }
        out.writeString(portionName)
        if (portionTypeId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(portionTypeId)
        }
        if (sourcePortionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(sourcePortionId)
        }
        out.writeInt(if (isActive) 1 else 0)
        if (points == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(points)
        }
        if (pointsPrecise == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(pointsPrecise)
        }
        if (timeOfDay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(timeOfDay.name)
        }
        out.writeString(mealName)
        out.writeString(mealId)
        out.writeString(mealVersionId)
        if (mealSourceType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(mealSourceType.name)
        }
        if (mealSourceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(mealSourceId)
        }
        out.writeString(displayName)
        out.writeString(servingDesc)
        out.writeString(trackedDate)
        out.writeString(localId)
        out.writeString(planItemId)
        if (vegetableServings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(vegetableServings)
        }
        // Nested Parcelables are written inline right after their flag, and their own CREATOR
        // reads them back at the same position.
        if (pointsInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pointsInfo.writeToParcel(out, flags)
        }
        if (validationIssues == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            validationIssues.writeToParcel(out, flags)
        }
        if (isZPF == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isZPF) 1 else 0)
        }
        if (aiImportedRecipeInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            aiImportedRecipeInfo.writeToParcel(out, flags)
        }
        // Handled like images: flag, then size, then each tag, so null and empty stay distinct.
        if (pointsTags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pointsTags.size)
            pointsTags.forEach { it.writeToParcel(out, flags) }
        }
    }

    // The framework finds a Parcelable's Creator through a static field named CREATOR, and naming
    // the companion object CREATOR supplies that field.
    companion object CREATOR : Parcelable.Creator<Food> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this argument list is
         * the read order and has to match writeToParcel line for line; each flagged field reads
         * its presence int first and reads the value only when the flag is nonzero.
         */
        override fun createFromParcel(source: Parcel): Food = Food(
                memberId = source.readString(),
                memberDisplayName = source.readString(),
                portions = MutableList(source.readInt()) { Portion.CREATOR.createFromParcel(source) },
                isZeroPoints = source.readInt() != 0,
                isScanned = source.readInt() != 0,
                glpServings = source.readFloat(),
                proteinGrams = source.readFloat(),
                isAuthor = if (source.readInt() == 0) null else source.readInt() != 0,
                ingredientName = source.readString(),
                images = if (source.readInt() == 0) null else MutableList(source.readInt()) { RecipeImage.CREATOR.createFromParcel(source) },
                shopSlug = source.readString(),
                id = source.readString(),
                uuid = source.readString(),
                versionId = source.readString(),
                name = source.readString(),
                sourceId = if (source.readInt() == 0) null else source.readLong(),
                sourceType = if (source.readInt() == 0) null else FoodSourceType.valueOf(source.readString()!!),
                isFavorite = source.readInt() != 0,
                favoriteEntryId = source.readString(),
                portionId = source.readString(),
                quantity = if (source.readInt() == 0) null else source.readFloat(),
                portionName = source.readString(),
                portionTypeId = if (source.readInt() == 0) null else source.readLong(),
                sourcePortionId = if (source.readInt() == 0) null else source.readLong(),
                isActive = source.readInt() != 0,
                points = if (source.readInt() == 0) null else source.readInt(),
                pointsPrecise = if (source.readInt() == 0) null else source.readFloat(),
                timeOfDay = if (source.readInt() == 0) null else TimeOfDay.valueOf(source.readString()!!),
                mealName = source.readString(),
                mealId = source.readString(),
                mealVersionId = source.readString(),
                mealSourceType = if (source.readInt() == 0) null else FoodSourceType.valueOf(source.readString()!!),
                mealSourceId = if (source.readInt() == 0) null else source.readLong(),
                displayName = source.readString(),
                servingDesc = source.readString(),
                trackedDate = source.readString(),
                localId = source.readString(),
                planItemId = source.readString(),
                vegetableServings = if (source.readInt() == 0) null else source.readFloat(),
                pointsInfo = if (source.readInt() == 0) null else PointsInfo.CREATOR.createFromParcel(source),
                validationIssues = if (source.readInt() == 0) null else ValidationIssues.CREATOR.createFromParcel(source),
                isZPF = if (source.readInt() == 0) null else source.readInt() != 0,
                aiImportedRecipeInfo = if (source.readInt() == 0) null else AIImportedRecipeInfo.CREATOR.createFromParcel(source),
                pointsTags = if (source.readInt() == 0) null else MutableList(source.readInt()) { NutritionNavigatorTag.CREATOR.createFromParcel(source) },
        )

        /**
         * Used by the framework when it unparcels arrays of Food; the slots start as null.
         */
        override fun newArray(size: Int): Array<Food?> = arrayOfNulls(size)
    }
}

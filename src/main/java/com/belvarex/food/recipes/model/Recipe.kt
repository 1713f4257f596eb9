/*
 * Recipe models a recipe that Moshi builds from JSON. It is also a TrackableItem, so it carries
 * the shared tracking, portion, points and meal fields as overrides next to its own recipe data.
 * The class copies itself into an Android Parcel by hand. writeToParcel writes each field in turn,
 * and the CREATOR reads them back in the same order, so the two must always change together. Each
 * nullable field goes out as a presence int (0 for null, 1 for present) followed by the value only
 * when present. Enums travel as their constant names.
 */
package com.belvarex.food.recipes.model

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
import com.belvarex.food.foods.model.RecipeImage

@JsonClass(generateAdapter = true)
data class Recipe(
    val memberId: String? = null,
    val note: String? = null,
    val instructions: List<Instruction> = emptyList(),
    val ingredients: List<Ingredient> = emptyList(),
    val difficultyLevel: Difficulty? = null,
    val isBlended: Boolean = false,
    val isAuthor: Boolean = false,
    @Json(name = "preparationTime") val _preparationTime: Int? = 0,
    @Json(name = "cookTime") val _cookTime: Int? = 0,
    @Json(name = "totalTime") val _totalTime: Int? = 0,
    @Json(name = "servingSize") val _servingSize: Int? = 0,
    val description: String? = null,
    val glpServings: Float = 0f,
    val proteinGrams: Float = 0f,
    override var images: List<RecipeImage>? = null,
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
) : TrackableItem(), Parcelable {

    // Turns a null raw value into 0. For example, "preparationTime": null in the JSON gives
    // _preparationTime == null, and this getter returns 0. The cookTime and servingSize getters
    // below work the same way on their own raw fields.
    val preparationTime: Int
        get() = _preparationTime ?: 0

    val cookTime: Int
        get() = _cookTime ?: 0

    val servingSize: Int
        get() = _servingSize ?: 0

    // Returns 0 because no special contents, such as file descriptors, are flagged.
    override fun describeContents() = 0

    // The write order here is the only format contract. createFromParcel passes its named
    // arguments in the same order, and Kotlin evaluates arguments in the order written. Moving,
    // adding or removing a field on one side only makes every later read take the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(note)
        // A list is written as its size followed by each element. An empty list writes just 0. The
        // reader's (0 until size).map then builds an empty list without reading any element.
        parcel.writeInt(instructions.size)
        for (item in instructions)
            item.writeToParcel(parcel, flags)
        parcel.writeInt(ingredients.size)
        for (item in ingredients)
            item.writeToParcel(parcel, flags)
        // This is the presence-flag pattern: a null writes only 0, and a present value writes 1
        // and then the value. The reader consumes the flag first, and reads the value only when
        // the flag is nonzero.
        if (difficultyLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by constant name and restored with valueOf. valueOf throws
            // IllegalArgumentException if the name matches no constant.
            parcel.writeString(difficultyLevel.name)
        }
        // Booleans go out as 1 or 0, and the reader turns them back with != 0.
        parcel.writeInt(if (isBlended) 1 else 0)
        parcel.writeInt(if (isAuthor) 1 else 0)
        // The raw nullable value is written, not the preparationTime getter. This keeps null
        // distinct from 0 across the parcel.
        if (_preparationTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_preparationTime)
        }
        if (_cookTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_cookTime)
        }
        if (_totalTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_totalTime)
        }
        if (_servingSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_servingSize)
        }
        parcel.writeString(description)
        parcel.writeFloat(glpServings)
        parcel.writeFloat(proteinGrams)
        // images is a var, so the compiler cannot smart-cast it after the null check; the !! calls
        // assert it instead. A flag comes before the size, so null and empty stay apart. Null
        // writes 0. An empty list writes 1 and then 0. A list of two images writes 1, then 2, then
        // both images.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            for (item in images!!)
                item.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(uuid)
        parcel.writeString(versionId)
        parcel.writeString(name)
        if (sourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sourceId)
        }
        if (sourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(sourceType.name)
        }
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(favoriteEntryId)
        parcel.writeString(portionId)
        // quantity defaults to 1f only when the JSON key is absent. A null here still round-trips
        // as null through the flag.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(quantity)
        }
        parcel.writeString(portionName)
        if (portionTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(portionTypeId)
        }
        if (sourcePortionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sourcePortionId)
        }
        parcel.writeInt(if (isActive) 1 else 0)
        // points and pointsPrecise are carried separately, each with its own flag, so either one
        // can be null while the other is set.
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        if (pointsPrecise == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(pointsPrecise)
        }
        if (timeOfDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(timeOfDay.name)
        }
        parcel.writeString(mealName)
        parcel.writeString(mealId)
        parcel.writeString(mealVersionId)
        if (mealSourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(mealSourceType.name)
        }
        if (mealSourceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mealSourceId)
        }
        parcel.writeString(displayName)
        parcel.writeString(servingDesc)
        parcel.writeString(trackedDate)
        parcel.writeString(localId)
        parcel.writeString(planItemId)
        if (vegetableServings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vegetableServings)
        }
        // Nested parcelables are written inline with their own writeToParcel, not through
        // writeParcelable. No class name is stored, so the reader must call the matching CREATOR
        // of that exact type.
        if (pointsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pointsInfo.writeToParcel(parcel, flags)
        }
        if (validationIssues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            validationIssues.writeToParcel(parcel, flags)
        }
        // isZPF is tri-state and needs two ints when set. Null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (isZPF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isZPF) 1 else 0)
        }
        if (aiImportedRecipeInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aiImportedRecipeInfo.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Recipe> {

            // Rebuilds a Recipe by reading fields in exactly the order writeToParcel wrote them.
            // Each "if (parcel.readInt() == 0) null else …" consumes the presence flag before the
            // value. The !! after readString on enum fields relies on a flag of 1 always being
            // followed by a name. Fields absent from the parcel format take their constructor
            // defaults.
            override fun createFromParcel(parcel: Parcel): Recipe {
                return Recipe(
                    memberId = parcel.readString(),
                    note = parcel.readString(),
                    instructions = (0 until parcel.readInt()).map { Instruction.CREATOR.createFromParcel(parcel) },
                    ingredients = (0 until parcel.readInt()).map { Ingredient.CREATOR.createFromParcel(parcel) },
                    difficultyLevel = if (parcel.readInt() == 0) null else Difficulty.valueOf(parcel.readString()!!),
                    isBlended = parcel.readInt() != 0,
                    isAuthor = parcel.readInt() != 0,
                    _preparationTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                    _cookTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                    _totalTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                    _servingSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                    description = parcel.readString(),
                    glpServings = parcel.readFloat(),
                    proteinGrams = parcel.readFloat(),
                    images = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { RecipeImage.CREATOR.createFromParcel(parcel) },
                    id = parcel.readString(),
                    uuid = parcel.readString(),
                    versionId = parcel.readString(),
                    name = parcel.readString(),
                    sourceId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    sourceType = if (parcel.readInt() == 0) null else FoodSourceType.valueOf(parcel.readString()!!),
                    isFavorite = parcel.readInt() != 0,
                    favoriteEntryId = parcel.readString(),
                    portionId = parcel.readString(),
                    quantity = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    portionName = parcel.readString(),
                    portionTypeId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    sourcePortionId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    isActive = parcel.readInt() != 0,
                    points = if (parcel.readInt() == 0) null else parcel.readInt(),
                    pointsPrecise = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    timeOfDay = if (parcel.readInt() == 0) null else TimeOfDay.valueOf(parcel.readString()!!),
                    mealName = parcel.readString(),
                    mealId = parcel.readString(),
                    mealVersionId = parcel.readString(),
                    mealSourceType = if (parcel.readInt() == 0) null else FoodSourceType.valueOf(parcel.readString()!!),
                    mealSourceId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    displayName = parcel.readString(),
                    servingDesc = parcel.readString(),
                    trackedDate = parcel.readString(),
                    localId = parcel.readString(),
                    planItemId = parcel.readString(),
                    vegetableServings = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    pointsInfo = if (parcel.readInt() == 0) null else PointsInfo.CREATOR.createFromParcel(parcel),
                    validationIssues = if (parcel.readInt() == 0) null else ValidationIssues.CREATOR.createFromParcel(parcel),
                    isZPF = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    aiImportedRecipeInfo = if (parcel.readInt() == 0) null else AIImportedRecipeInfo.CREATOR.createFromParcel(parcel),
                )
            }

            // Android uses this to allocate a typed array of null slots when it unparcels Recipe
            // arrays.
            override fun newArray(size: Int) = arrayOfNulls<Recipe>(size)
        }
    }

}

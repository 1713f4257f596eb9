/*
 * Defines the recipe model that Moshi fills from JSON and that Android passes between components
 * as a Parcelable written by hand. The JSON side uses a generated adapter with renamed keys.
 * Parcels go through writeToParcel and CREATOR.createFromParcel, which must touch every field in
 * the same order, because a parcel holds values with no field names. A nullable number, boolean or
 * enum is stored as an int flag (0 for null, 1 for present) followed by its value, and an enum
 * travels as its constant name. Instructions and ingredients are written inline as a count plus
 * each element's own bytes, while images and the nested info objects go through writeParcelable.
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
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.food.foods.model.RecipeImage

/**
 * The generated adapter maps JSON keys to the renamed properties: "_id" to id, "portionSize" to
 * quantity, "sourceMealId" to mealSourceId, and "preparationTime", "cookTime", "totalTime" and
 * "servingSize" to the underscore fields. A missing key takes the default shown here, while an
 * explicit JSON null leaves a nullable field null, so for example the times can be null even
 * though they default to 0.
 */
@JsonClass(generateAdapter = true)
data class Recipe(
        val memberId: String? = null,
        val note: String? = null,
        val instructions: List<Instruction> = emptyList(),
        val ingredients: List<Ingredient> = emptyList(),
        val difficultyLevel: Difficulty? = null,
        val isBlended: Boolean = false,
        val isAuthor: Boolean = false,
        @Json(name = "preparationTime")
        val _preparationTime: Int? = 0,
        @Json(name = "cookTime")
        val _cookTime: Int? = 0,
        @Json(name = "totalTime")
        val _totalTime: Int? = 0,
        @Json(name = "servingSize")
        val _servingSize: Int? = 0,
        val description: String? = null,
        override val images: List<RecipeImage>? = null,
        @Json(name = "_id")
        override val id: String? = null,
        override val uuid: String? = null,
        override val versionId: String? = null,
        override val name: String? = null,
        override val sourceId: Long? = null,
        @Json(name = "sourceType")
        override val sourceType: FoodSourceType? = null,
        override val isFavorite: Boolean = false,
        override val favoriteEntryId: String? = null,
        override val portionId: String? = null,
        @Json(name = "portionSize")
        override val quantity: Float? = 1f,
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
        @Json(name = "sourceMealId")
        override val mealSourceId: Long? = null,
        @Json(name = "_displayName")
        override val displayName: String? = null,
        @Json(name = "_servingDesc")
        override val servingDesc: String? = null,
        override val trackedDate: String? = null,
        override val localId: String? = null,
        override val planItemId: String? = null,
        override val vegetableServings: Float? = null,
        override val pointsInfo: PointsInfo? = null,
        override val validationIssues: ValidationIssues? = null,
        override val isZPF: Boolean? = null,
        val glpServings: Float? = null,
        val proteinGrams: Float? = null,

        @Json(name = "AIImportedRecipeInfo")
        override val aiImportedRecipeInfo: AIImportedRecipeInfo? = null

) : TrackableItem(), Parcelable {
    // Non-null view of the raw JSON value, so callers never handle null: a JSON "preparationTime":
    // null yields 0, and 25 stays 25.
    val preparationTime: Int
            get() = _preparationTime ?: 0

    // Same rule as preparationTime: a null cookTime reads as 0.
    val cookTime: Int
            get() = _cookTime ?: 0

    // Same rule: a null servingSize reads as 0.
    val servingSize: Int
            get() = _servingSize ?: 0

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // to rebuild a Recipe from a parcel.
    companion object CREATOR : Parcelable.Creator<Recipe> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so the order
         * of these lines is the read order. It must match writeToParcel step for step. Reading one
         * field too many or too few shifts every later value onto the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): Recipe {
            return Recipe(
                    memberId = parcel.readString(),
                    note = parcel.readString(),
                    instructions = mutableListOf<Instruction>().apply {

                        // The count comes first, then each Instruction is read straight through
                        // its CREATOR with no class header, matching the bare writeToParcel calls
                        // in writeToParcel. A count of 0 gives an empty list, never null.
                        repeat(parcel.readInt()) {
                            add(Instruction.CREATOR.createFromParcel(parcel))
                        }
                    },
                    ingredients = mutableListOf<Ingredient>().apply {

                        repeat(parcel.readInt()) {
                            add(Ingredient.CREATOR.createFromParcel(parcel))
                        }
                    },
                    difficultyLevel = when (parcel.readInt()) {
                        // Flag 0 means no difficulty was written. Otherwise the stored constant
                        // name is turned back into the enum, and enumValueOf throws
                        // IllegalArgumentException if no Difficulty constant has that name.
                        0 -> null
                        else -> enumValueOf<Difficulty>(parcel.readString()!!)
                    },
                    isBlended = parcel.readInt() != 0,
                    isAuthor = parcel.readInt() != 0,
                    _preparationTime = when (parcel.readInt()) {
                        // The flag is kept apart from the value so that a stored 0 stays 0: a time
                        // of 0 is written as 1 then 0 and reads back as 0, while null is written
                        // as 0 and reads back as null.
                        0 -> null
                        else -> parcel.readInt()
                    },
                    _cookTime = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    _totalTime = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    _servingSize = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    description = parcel.readString(),
                    images = when (parcel.readInt()) {
                        // Flag 0 restores a null list, which is different from an empty one.
                        // Otherwise a count follows, and each image is read with readParcelable
                        // using this class's loader. An element written as null comes back as
                        // null, which is why the list is built with nullable elements.
                        0 -> null
                        else -> mutableListOf<RecipeImage?>().apply {
                            repeat(parcel.readInt()) {
                                add(parcel.readParcelable<RecipeImage>(Recipe::class.java.classLoader))
                            }
                        }
                    } as List<RecipeImage>?,
                    id = parcel.readString(),
                    uuid = parcel.readString(),
                    versionId = parcel.readString(),
                    name = parcel.readString(),
                    sourceId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    sourceType = when (parcel.readInt()) {
                        0 -> null
                        else -> enumValueOf<FoodSourceType>(parcel.readString()!!)
                    },
                    isFavorite = parcel.readInt() != 0,
                    favoriteEntryId = parcel.readString(),
                    portionId = parcel.readString(),
                    quantity = when (parcel.readInt()) {
                        // Null survives the parcel even though the JSON default is 1f. A Recipe
                        // created with quantity = null comes back with null, not 1f.
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    portionName = parcel.readString(),
                    portionTypeId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    sourcePortionId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    isActive = parcel.readInt() != 0,
                    points = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    pointsPrecise = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    timeOfDay = when (parcel.readInt()) {
                        0 -> null
                        else -> enumValueOf<TimeOfDay>(parcel.readString()!!)
                    },
                    mealName = parcel.readString(),
                    mealId = parcel.readString(),
                    mealVersionId = parcel.readString(),
                    mealSourceType = when (parcel.readInt()) {
                        0 -> null
                        else -> enumValueOf<FoodSourceType>(parcel.readString()!!)
                    },
                    mealSourceId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    displayName = parcel.readString(),
                    servingDesc = parcel.readString(),
                    trackedDate = parcel.readString(),
                    localId = parcel.readString(),
                    planItemId = parcel.readString(),
                    vegetableServings = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    pointsInfo = parcel.readParcelable<PointsInfo>(Recipe::class.java.classLoader),
                    validationIssues =  parcel.readParcelable<ValidationIssues>(Recipe::class.java.classLoader),
                    isZPF = when (parcel.readInt()) {
                        // Two ints are used: a presence flag, then the boolean as 0 or 1. For
                        // example, false is written as 1, 0 and null as a single 0.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    glpServings = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    proteinGrams = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readFloat()
                    },
                    aiImportedRecipeInfo =  parcel.readParcelable<AIImportedRecipeInfo>(Recipe::class.java.classLoader)
            )
        }

        /**
         * Required by Parcelable.Creator. It returns an array of the requested size with every
         * slot null.
         */
        override fun newArray(size: Int): Array<Recipe?> {
            return arrayOfNulls(size)
        }
    }

    // 0 tells Android that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in the exact order createFromParcel reads them. Any field added to the
    // constructor needs a write here and a read there at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        parcel.writeString(note)
        // The size is written before the elements and without a null flag, since instructions is
        // never null. Each element writes itself with no class name, so the reader must know the
        // type.
        parcel.writeInt(instructions.size)
        instructions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(ingredients.size)
        ingredients.forEach { it.writeToParcel(parcel, flags) }
        // The enum is stored by its name rather than its ordinal, so reordering Difficulty
        // constants does not change how a value reads back.
        if (difficultyLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(difficultyLevel.name)
        }

        parcel.writeInt(if (isBlended) 1 else 0)
        parcel.writeInt(if (isAuthor) 1 else 0)
        // Pattern used for every nullable number below: write 1 and then the value, or write only
        // 0 for null.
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
        // Images use both a null flag and a count, which keeps null apart from an empty list: null
        // writes 0, and an empty list writes 1 then 0.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach { parcel.writeParcelable(it, flags) }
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
        // Written as a Float behind the usual flag, matching readFloat in createFromParcel.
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
        // Stored by name behind the usual flag, matching the enumValueOf<TimeOfDay> read.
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

        // Holds the value decoded from the JSON key "sourceMealId", written as a Long behind the
        // flag.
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
        // These nested objects are passed directly to writeParcelable, which handles null itself,
        // so no extra flag is written.
        parcel.writeParcelable(pointsInfo, flags)
        parcel.writeParcelable(validationIssues, flags)
        // The presence flag is followed by the boolean as an int, so the stored three states
        // (null, false, true) come back unchanged.
        if (isZPF == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isZPF) 1 else 0)
        }
        if (glpServings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(glpServings)
        }
        if (proteinGrams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(proteinGrams)
        }
        // This is the last value in the parcel. createFromParcel must end with the matching
        // readParcelable, or any data written after this Recipe would be read at the wrong offset.
        parcel.writeParcelable(aiImportedRecipeInfo, flags)
    }
}

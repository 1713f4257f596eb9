/*
 * Ingredient is a recipe ingredient that Moshi builds from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order straight into the constructor, so
 * the two methods must change together. The nested Food and Recipe values are written and read by
 * their own parcel code. The recipe property is @Transient, so Moshi skips it and it only travels
 * through the parcel.
 */
package com.belvarex.food.recipes.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food

/**
 * Moshi generates the adapter; a key missing from the JSON leaves the constructor default, so an
 * absent quantity reads as 0f and an absent isZpf as false.
 */
@JsonClass(generateAdapter = true)
data class Ingredient(
    val itemId: String? = null,
    val itemType: FoodSourceType? = null,
    val itemVersionId: String? = null,

    @Json(name = "name") var name: String? = null,

    val portionId: String? = null,
    val note: String? = null,
    val quantity: Float = 0f,
    @Json(name = "itemDetail") var food: Food? =null,

    // Points
    var points: Int? = null,
    val isZpf: Boolean? = false,
    val pointsPrecise: Float? = null,
    // GLP
    var isActive: Boolean = false,
    val glpServings: Float? = null,
    val proteinGrams: Float? = null,
    val servingsCoefficient: Float = 0f,
    @Json(name = "itemSequence") val sequence: Long = 0,
    @Transient private val recipe: Recipe? = null,
    val portionWeight: Float? = null,
    val portionWeightType: String? = null
) : Parcelable {

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so the string fields need no
        // presence flag.
        parcel.writeString(itemId)

        // The enum is stored by its name and rebuilt with valueOf, which throws for a name that
        // FoodSourceType does not define.
        if (itemType != null) {
            parcel.writeInt(1)
            parcel.writeString(itemType?.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(itemVersionId)
        parcel.writeString(name)
        parcel.writeString(portionId)
        parcel.writeString(note)
        parcel.writeFloat(quantity)
        // Food's fields follow its flag inline, and the reader calls Food.CREATOR at that same
        // position.
        if (food != null) {
            parcel.writeInt(1)
            food?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (points != null) {
            parcel.writeInt(1)
            points?.let { parcel.writeInt(it) }
        } else {
            parcel.writeInt(0)
        }
        // This gives three states: null writes 0; false writes 1 then 0; true writes 1 then 1.
        if (isZpf != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isZpf == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (pointsPrecise != null) {
            parcel.writeInt(1)
            pointsPrecise?.let { parcel.writeFloat(it) }
        } else {
            parcel.writeInt(0)
        }
        // isActive is non-null, so it is a single int with no presence flag.
        parcel.writeInt(if (isActive) 1 else 0)
        if (glpServings != null) {
            parcel.writeInt(1)
            glpServings?.let { parcel.writeFloat(it) }
        } else {
            parcel.writeInt(0)
        }
        if (proteinGrams != null) {
            parcel.writeInt(1)
            proteinGrams?.let { parcel.writeFloat(it) }
        } else {
            parcel.writeInt(0)
        }
        // servingsCoefficient and sequence are non-null primitives, so they are written without
        // flags.
        parcel.writeFloat(servingsCoefficient)
        parcel.writeLong(sequence)
        // The recipe is written through its own writeToParcel, and Recipe.CREATOR reads it at the
        // matching step.
        if (recipe != null) {
            parcel.writeInt(1)
            recipe.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (portionWeight != null) {
            parcel.writeInt(1)
            portionWeight?.let { parcel.writeFloat(it) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(portionWeightType)
    }

    class Creator : Parcelable.Creator<Ingredient> {
        override fun createFromParcel(parcel: Parcel): Ingredient {
            // The arguments are positional, so each read must match the write order. One skipped
            // or extra read shifts every later field onto the wrong bytes.
            return Ingredient(
                parcel.readString(),
                if (parcel.readInt() == 0) null else FoodSourceType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else Food.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readFloat(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else Recipe.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )
        }

        /**
         * newArray returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Ingredient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ingredient> = Creator()
    }
}

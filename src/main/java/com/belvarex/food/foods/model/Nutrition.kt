/*
 * Carries a portion's nutrition values through JSON and through a Parcel. Every value but
 * servingText and protein may be null, and protein defaults to 0 and is always present.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel
 * keeps only a sequence of values without names.
 */
package com.belvarex.food.foods.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * A portion's nutrition facts, as the food service sends them (NutritionJsonAdapter reads and writes
 * these fields in this order). Written from its callers: the tree lacked it.
 */
@JsonClass(generateAdapter = true)
data class Nutrition(
    val servingText: String? = null,
    val calories: Float? = null,
    val protein: Float = 0.0f,
    val saturatedFat: Float? = null,
    val sugar: Float? = null,
    val alcohol: Float? = null,
    val carbs: Float? = null,
    val cholesterol: Float? = null,
    val fat: Float? = null,
    val fiber: Float? = null,
    val salt: Float? = null,
    val sodium: Float? = null,
    val sugarAlcohol: Float? = null,
    val addedSugar: Float? = null,
    val transFat: Float? = null,
    val percentAlcohol: Float? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(servingText)
        // writeValue stores a type tag with the value, so a null calories survives the round trip;
        // protein cannot be null and uses the plain writeFloat.
        out.writeValue(calories)
        out.writeFloat(protein)
        // This order, from saturatedFat through percentAlcohol, must match the next() calls in
        // createFromParcel one for one.
        listOf(saturatedFat, sugar, alcohol, carbs, cholesterol, fat, fiber, salt, sodium, sugarAlcohol,
            addedSugar, transFat, percentAlcohol).forEach { out.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Nutrition> = object : Parcelable.Creator<Nutrition> {
            override fun createFromParcel(parcel: Parcel): Nutrition {
                val loader = Float::class.java.classLoader
                // Each call reads the next tagged value and returns null wherever a null was
                // written.
                fun next() = parcel.readValue(loader) as Float?
                return Nutrition(
                    servingText = parcel.readString(),
                    calories = next(),
                    protein = parcel.readFloat(),
                    saturatedFat = next(),
                    sugar = next(),
                    alcohol = next(),
                    carbs = next(),
                    cholesterol = next(),
                    fat = next(),
                    fiber = next(),
                    salt = next(),
                    sodium = next(),
                    sugarAlcohol = next(),
                    addedSugar = next(),
                    transFat = next(),
                    percentAlcohol = next()
                )
            }

            // Used for Parcelable arrays; every slot starts as null.
            override fun newArray(size: Int): Array<Nutrition?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries a name and type pair that travels as JSON through a generated Moshi adapter and between
 * Android components as a Parcel.
 */
package com.belvarex.food.foods.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class NutritionNavigatorTag(
    val name: String,
    val type: String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NutritionNavigatorTag> {
        override fun createFromParcel(parcel: Parcel): NutritionNavigatorTag {
            // Reads back in writeToParcel's order, name then type; a null string in the parcel
            // makes the !! throw.
            return NutritionNavigatorTag(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NutritionNavigatorTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionNavigatorTag> = Creator()
    }
}

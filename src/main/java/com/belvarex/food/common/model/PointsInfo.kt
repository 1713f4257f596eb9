/*
 * Holds a points result: an id, an optional sub item, vegetable servings and a string-to-float
 * map. Moshi builds it from JSON, and it can also travel through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel share one layout, in which an int flag comes before each nullable
 * field.
 */
package com.belvarex.food.common.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.search.model.SubItem

@JsonClass(generateAdapter = true)
data class PointsInfo(
    @Json(name = "_id") val id: String? = null,
    val subItems: SubItem? = null,
    val vegetableServings: Float? = null,
    val zpfComp: Map<String, Float>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        if (subItems ==  null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subItems.writeToParcel(parcel, flags)
        }

        if (vegetableServings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vegetableServings)
        }

        // The map is written as flag, entry count, then a key and value per entry. An empty map
        // writes flag 1 and count 0, so it comes back empty rather than null.
        if (zpfComp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(zpfComp.size)
            zpfComp.forEach {
                parcel.writeString(it.key)
                parcel.writeFloat(it.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PointsInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PointsInfo {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as writeToParcel.
            return PointsInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else SubItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else {
                    // Keys are taken as read, even when the parcel yields null
                    val map = mutableMapOf<String?, Float>()
                    // The count is read once, when the range is built, before any entry is read.
                    for (x in 0 until parcel.readInt()) {
                        map[parcel.readString()] = parcel.readFloat()
                    }
                    map as Map<String, Float>
                }
            )
        }

        override fun newArray(size: Int): Array<PointsInfo?> {
            return arrayOfNulls(size)
        }
    }
}

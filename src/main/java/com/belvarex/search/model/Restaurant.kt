/*
 * Holds a restaurant's brand id, name and optional guide, decoded from JSON by a generated Moshi
 * adapter and passed between Android components as a Parcelable.
 */
package com.belvarex.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Restaurant(
        val brandId: String,
        val name: String,
        val guide: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandId)
        out.writeString(name)
        out.writeString(guide)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Restaurant> = object : Parcelable.Creator<Restaurant> {
            // Reads the strings in write order; the !! holds for parcels from writeToParcel
            // because brandId and name are non-null there.
            override fun createFromParcel(parcel: Parcel) = Restaurant(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Restaurant>(size)
        }
    }
}

/*
 * Holds one browse search result, an optional restaurant plus optional points info, decoded from
 * JSON by a generated Moshi adapter and passed between Android components as a Parcelable.
 */
package com.belvarex.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrowseFoodResult(
        val restaurant: Restaurant? = null,
        override val pointsInfo: PointsInfo? = null) : SearchFood(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written in the same order the CREATOR reads them back; a null field is written as a null
        // marker and comes back as null.
        out.writeParcelable(restaurant, flags)
        out.writeParcelable(pointsInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowseFoodResult> = object : Parcelable.Creator<BrowseFoodResult> {
            override fun createFromParcel(parcel: Parcel) = BrowseFoodResult(
                    parcel.readParcelable(BrowseFoodResult::class.java.classLoader),
                    parcel.readParcelable(BrowseFoodResult::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<BrowseFoodResult>(size)
        }
    }
}

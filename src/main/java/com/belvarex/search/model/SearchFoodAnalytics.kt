/*
 * Carries a search hit's index, its position and an optional query id, and moves them through JSON
 * via a generated Moshi adapter and through an Android Parcel by hand.
 */
package com.belvarex.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFoodAnalytics(
    val index: String,
    val hitPosition: Int,
    val queryID: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(index)
        parcel.writeInt(hitPosition)
        parcel.writeString(queryID)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SearchFoodAnalytics> {
        /**
         * Fields are read in the order writeToParcel wrote them. index is asserted non-null
         * because it was written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): SearchFoodAnalytics {
            return SearchFoodAnalytics(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchFoodAnalytics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFoodAnalytics> = Creator()
    }
}

/*
 * Carries one nullable string field; Moshi reads it from JSON, and it goes into and out of a
 * Parcel as a single string.
 */
package com.belvarex.activity.settings.data.models.requests

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdditionalSettings(val hasSeenFitpointsTransition: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * The creator reads back exactly this one string, and a null value comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(hasSeenFitpointsTransition)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalSettings> =
            object : Parcelable.Creator<AdditionalSettings> {
                override fun createFromParcel(parcel: Parcel): AdditionalSettings =
                    AdditionalSettings(parcel.readString())

                override fun newArray(size: Int): Array<AdditionalSettings?> =
                    arrayOfNulls(size)
            }
    }
}

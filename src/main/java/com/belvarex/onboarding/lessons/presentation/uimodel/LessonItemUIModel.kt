/*
 * Parcelable holder for one lesson item: a header, details, an image URL and optional image
 * alternative text, stored as four strings.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

data class LessonItemUIModel(
    val header: String,
    val details: String,
    val imageUrl: String,
    val imageAltText: String?
) : Parcelable {

    /**
     * Writes the strings in constructor order. Only imageAltText may be null, which writeString
     * accepts and readString returns as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(details)
        parcel.writeString(imageUrl)
        parcel.writeString(imageAltText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonItemUIModel> = Creator()
    }

    class Creator : Parcelable.Creator<LessonItemUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonItemUIModel {
            // Reads the strings back in the same order. The three required fields use !! and throw
            // if a null appears.
            return LessonItemUIModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LessonItemUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

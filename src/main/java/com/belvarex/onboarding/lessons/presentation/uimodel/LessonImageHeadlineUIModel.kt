/*
 * Parcelable holder for a headline shown with an image: a header, an image URL and optional
 * alternative text, flattened to three strings.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

data class LessonImageHeadlineUIModel(
    val header: String,
    val imageUrl: String,
    val altText: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(imageUrl)
        parcel.writeString(altText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonImageHeadlineUIModel> = Creator()
    }

    class Creator : Parcelable.Creator<LessonImageHeadlineUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonImageHeadlineUIModel {
            // Reads header, imageUrl and altText in write order. The first two use !! and throw
            // NullPointerException if a null string is read in their place.
            return LessonImageHeadlineUIModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LessonImageHeadlineUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

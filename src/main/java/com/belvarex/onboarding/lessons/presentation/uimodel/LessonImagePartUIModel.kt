/*
 * Parcelable holder for an image lesson part. It holds a header, details text, an image URL and
 * optional alternative text, all written as four strings.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

data class LessonImagePartUIModel(
    val header: String,
    val details: String,
    val imageUrl: String,
    val altText: String?
) : Parcelable {

    /**
     * The order of these writes is the parcel format. Creator reads the same four strings in
     * sequence, so reordering only one side would swap fields or misread altText.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(details)
        parcel.writeString(imageUrl)
        parcel.writeString(altText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonImagePartUIModel> = Creator()
    }

    class Creator : Parcelable.Creator<LessonImagePartUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonImagePartUIModel {
            return LessonImagePartUIModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LessonImagePartUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

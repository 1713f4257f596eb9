/*
 * Parcelable holder for a full-screen image. It holds a required URL and optional alternative
 * text, written and read back as two strings in the same order.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

data class LessonFullScreenImagePartUIModel(
    val imageUrl: String,
    val altText: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(altText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonFullScreenImagePartUIModel> = Creator()
    }

    class Creator : Parcelable.Creator<LessonFullScreenImagePartUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonFullScreenImagePartUIModel {
            // imageUrl is asserted non-null with !!, so this throws if the parcel holds null at
            // that position. altText stays nullable.
            return LessonFullScreenImagePartUIModel(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<LessonFullScreenImagePartUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

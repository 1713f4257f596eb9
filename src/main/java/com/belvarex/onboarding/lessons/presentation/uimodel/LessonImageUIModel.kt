/*
 * Parcelable UI copy of a LessonImage that holds its URL and optional alternative text. Companion
 * helpers build it from the data-layer image.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.onboarding.lessons.data.LessonImage

data class LessonImageUIModel(
    val url: String,
    val altText: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(altText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonImageUIModel> = Creator()

        /**
         * Returns null for a null image and otherwise delegates to fromImage. This gives the
         * nullable result that an optional image field needs.
         */
        fun from(lessonImage: LessonImage?) =
            lessonImage?.let { fromImage(lessonImage) }

        fun fromImage(lessonImage: LessonImage) =
            LessonImageUIModel(lessonImage.url, lessonImage.altText)
    }

    class Creator : Parcelable.Creator<LessonImageUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonImageUIModel {
            // Reads url, then altText, matching writeToParcel. url uses !! because the constructor
            // requires it to be non-null.
            return LessonImageUIModel(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<LessonImageUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

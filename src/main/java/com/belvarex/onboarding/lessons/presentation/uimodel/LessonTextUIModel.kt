/*
 * Describes one piece of lesson text with its color and two display flags, and moves it through a
 * Parcel or builds it from a LessonText. The color is written through its own writeToParcel
 * between the text and the flags, so reading must consume it at the same point.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.onboarding.lessons.data.LessonText

data class LessonTextUIModel(val text: String, val color: LessonColorUIModel, val italics: Boolean, val showQuotes: Boolean) : Parcelable {

    /**
     * The Booleans are stored as ints: writeToParcel writes 1 or 0, and any nonzero value reads
     * back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            LessonColorUIModel.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        color.writeToParcel(parcel, flags)
        parcel.writeInt(if (italics) 1 else 0)
        parcel.writeInt(if (showQuotes) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonTextUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonTextUIModel {
            return LessonTextUIModel(parcel)
        }

        override fun newArray(size: Int): Array<LessonTextUIModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Passes a null LessonText through as null; only a non-null one is converted by fromText.
         */
        fun from(lessonText: LessonText?): LessonTextUIModel? {
            return lessonText?.let { fromText(it) }
        }

        /**
         * Copies the text and flags directly and converts the color through
         * LessonColorUIModel.fromColor.
         */
        fun fromText(lessonText: LessonText): LessonTextUIModel {
            return LessonTextUIModel(lessonText.text, LessonColorUIModel.fromColor(lessonText.color), lessonText.italics, lessonText.showQuotes)
        }
    }
}

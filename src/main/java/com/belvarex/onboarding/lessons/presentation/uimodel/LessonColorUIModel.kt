/*
 * Holds a lesson's dark and light colors as strings and makes the pair parcelable. Each string
 * becomes an Android color int only when its getter is read.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.belvarex.onboarding.lessons.data.LessonColor

data class LessonColorUIModel(
    private val dark: String,
    private val light: String
) : Parcelable {

    /**
     * Parsed again on every access and never cached. Color.parseColor throws
     * IllegalArgumentException for an unrecognized string, so a bad value fails here rather than
     * at construction.
     */
    val darkColor: Int
        get() = Color.parseColor(dark)

    val lightColor: Int
        get() = Color.parseColor(light)

    /**
     * Writes dark, then light. Creator reads them in the same order, so the two must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dark)
        parcel.writeString(light)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonColorUIModel> = Creator()

        fun fromColor(lessonColor: LessonColor) =
            LessonColorUIModel(lessonColor.dark, lessonColor.light)
    }

    class Creator : Parcelable.Creator<LessonColorUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonColorUIModel {
            return LessonColorUIModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LessonColorUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

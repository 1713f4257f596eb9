/*
 * Carries an image lesson part: a header, an image URL, optional alt text and selectors header,
 * and a list of selectors, all written to and read from a Parcel. Writing puts the four strings
 * first, then the list size, then each selector through its own writeToParcel; the Parcel
 * constructor reads them back in that same order, so both must change together.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

data class LessonSelectorsImagePartUIModel(val header: String, val imageUrl: String, val altText: String?,
                                           val selectorsHeader: String?, val selectors: List<LessonSelectorUIModel>) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            ArrayList<LessonSelectorUIModel>().apply {
                // The size written before the selectors says how many to read; a size of 3 makes
                // the loop read three selector models of two strings each.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(LessonSelectorUIModel.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(imageUrl)
        parcel.writeString(altText)
        parcel.writeString(selectorsHeader)
        parcel.writeInt(selectors.size)
        selectors.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonSelectorsImagePartUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonSelectorsImagePartUIModel {
            return LessonSelectorsImagePartUIModel(parcel)
        }

        override fun newArray(size: Int): Array<LessonSelectorsImagePartUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

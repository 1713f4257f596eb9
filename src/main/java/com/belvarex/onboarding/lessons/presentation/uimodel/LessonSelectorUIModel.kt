/*
 * Holds the two strings of one selector and flattens them into an Android Parcel and back, so the
 * model can be passed wherever a Parcelable is accepted.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

data class LessonSelectorUIModel(val selectionText: String, val responseText: String) : Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them; the !! makes a null string in
     * the parcel throw instead of producing a model.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectionText)
        parcel.writeString(responseText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonSelectorUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonSelectorUIModel {
            return LessonSelectorUIModel(parcel)
        }

        override fun newArray(size: Int): Array<LessonSelectorUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

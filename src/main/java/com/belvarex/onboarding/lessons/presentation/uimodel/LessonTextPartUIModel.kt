/*
 * Holds a lesson part's header and details and copies both strings to and from a Parcel, in the
 * same order each way.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable

data class LessonTextPartUIModel(val header: String, val details: String) : Parcelable {

    /**
     * Both strings are required here, so a null read from the parcel throws at the !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonTextPartUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonTextPartUIModel {
            return LessonTextPartUIModel(parcel)
        }

        override fun newArray(size: Int): Array<LessonTextPartUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

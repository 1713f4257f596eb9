/*
 * Carries a text lesson part with a header, optional details and selectors header, and a list of
 * selectors, and round-trips it through a Parcel. The strings go first, then the selector count,
 * then each selector's own fields; reading must follow the same order. The model also derives a
 * view visibility from whether details are present.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable
import android.view.View

data class LessonSelectorsTextPartUIModel(val header: String, val details: String?, val selectorsHeader: String?, val selectors: List<LessonSelectorUIModel>) : Parcelable {

    /**
     * Gives GONE when details is null so the details view takes no space; any non-null details,
     * even an empty string, give VISIBLE.
     */
    val detailsVisibility: Int
        get() = if (details == null) View.GONE else View.VISIBLE

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            ArrayList<LessonSelectorUIModel>().apply {
                // The count written in writeToParcel bounds the loop, so a count of 0 yields an
                // empty list and the parcel position ends right after the count.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(LessonSelectorUIModel.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(details)
        parcel.writeString(selectorsHeader)
        parcel.writeInt(selectors.size)
        selectors.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonSelectorsTextPartUIModel> {
        override fun createFromParcel(parcel: Parcel): LessonSelectorsTextPartUIModel {
            return LessonSelectorsTextPartUIModel(parcel)
        }

        override fun newArray(size: Int): Array<LessonSelectorsTextPartUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

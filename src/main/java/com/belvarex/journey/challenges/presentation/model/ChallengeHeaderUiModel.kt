/*
 * Carries a challenge header's string resource and info-icon flag as a list item that can be
 * parceled, writing both fields as ints and reading them back in the same order.
 */
package com.belvarex.journey.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ChallengeHeaderUiModel(
    @StringRes val headerResId: Int,
    val infoIconVisible: Boolean
) : ChallengeBaseUiModel, Parcelable {
    /**
     * Reads in the order writeToParcel writes; any nonzero int restores as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headerResId)
        parcel.writeInt(if (infoIconVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChallengeHeaderUiModel> {
        override fun createFromParcel(parcel: Parcel): ChallengeHeaderUiModel {
            return ChallengeHeaderUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds headerResId and an info-icon flag and makes them parcelable by writing the id, then the
 * flag as an int. Equality, hashing and toString cover both fields, much as a data class would.
 */
package com.belvarex.rewards.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable

class ChallengeHeaderUiModel(
    val headerResId: Int,
    val infoIconVisible: Boolean
) : ChallengeBaseUiModel, Parcelable {

    companion object CREATOR : Parcelable.Creator<ChallengeHeaderUiModel> {
        override fun createFromParcel(parcel: Parcel): ChallengeHeaderUiModel {
            // Reads in the same order writeToParcel writes, id first and then the flag, where any
            // nonzero int means true.
            return ChallengeHeaderUiModel(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ChallengeHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(headerResId)
        parcel.writeInt(if (infoIconVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ChallengeHeaderUiModel

        if (headerResId != other.headerResId) {
            return false
        }
        if (infoIconVisible != other.infoIconVisible) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = headerResId.hashCode()
        // Combines the two fields with the usual 31 multiplier, so models that are equal also hash
        // equally.
        result = 31 * result + infoIconVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChallengeHeaderUiModel(headerResId=$headerResId, infoIconVisible=$infoIconVisible)"
    }
}

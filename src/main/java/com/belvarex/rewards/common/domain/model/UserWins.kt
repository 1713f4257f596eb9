/*
 * Holds a user's win summary for a date range, with the individual wins earned in it, and moves it
 * through an Android Parcel. writeToParcel and createFromParcel must keep the same field order:
 * the flag, two dates as Serializable, two ints, a count, then each Win. equals, hashCode and
 * toString are written out by hand over all six fields.
 */
package com.belvarex.rewards.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalDateTime

class UserWins(val isNewUser: Boolean, val startDate: LocalDateTime, val endDate: LocalDateTime, val totalWins: Int, val availableWins: Int, val earnedWins: List<Win>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserWins> {
        override fun createFromParcel(parcel: Parcel): UserWins {
            val isNewUser = parcel.readInt() != 0
            // The dates go through Java serialization, and the cast fails if the Parcel holds
            // anything other than a LocalDateTime at this position.
            val startDate = parcel.readSerializable() as LocalDateTime
            val endDate = parcel.readSerializable() as LocalDateTime
            val totalWins = parcel.readInt()
            val availableWins = parcel.readInt()
            val earnedWinsSize = parcel.readInt()
            val earnedWins = mutableListOf<Win>()
            (0 until earnedWinsSize).forEach {
                earnedWins.add(Win.CREATOR.createFromParcel(parcel))
            }
            return UserWins(isNewUser, startDate, endDate, totalWins, availableWins, earnedWins)
        }

        override fun newArray(size: Int): Array<UserWins?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isNewUser) 1 else 0)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeInt(totalWins)
        dest.writeInt(availableWins)
        dest.writeInt(earnedWins.size)
        earnedWins.forEach { win -> win.writeToParcel(dest, 0) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserWins) return false

        if (isNewUser != other.isNewUser) {
            return false
        }
        if (startDate != other.startDate) {
            return false
        }
        if (endDate != other.endDate) {
            return false
        }
        if (totalWins != other.totalWins) {
            return false
        }
        if (availableWins != other.availableWins) {
            return false
        }
        // List equality compares the wins element by element in order, so the same wins in a
        // different order are not equal.
        return earnedWins == other.earnedWins

    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the same fields that equals checks, so equal objects hash
        // alike.
        var result = if (isNewUser) 1 else 0
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + totalWins
        result = 31 * result + availableWins
        result = 31 * result + earnedWins.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserWins(isNewUser=$isNewUser, startDate=$startDate, endDate=$endDate, totalWins=$totalWins, availableWins=$availableWins, earnedWins=$earnedWins)"
    }
}

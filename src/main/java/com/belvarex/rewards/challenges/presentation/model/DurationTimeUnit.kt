/*
 * Pairs a count with a unit from its nested enum, parceling the count as an int and the unit by
 * its enum name. The defaults give zero weeks.
 */
package com.belvarex.rewards.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable

class DurationTimeUnit(val duration: Int = 0, val timeUnit: TimeUnit = TimeUnit.WEEKS) : Parcelable {

    /**
     * Units run from largest to smallest, the same order in which CountDownRemainingTime checks
     * them.
     */
    enum class TimeUnit {
        WEEKS,
        DAYS,
        HOURS,
        MINUTES,
        SECONDS
    }

    companion object CREATOR : Parcelable.Creator<DurationTimeUnit> {
        override fun createFromParcel(parcel: Parcel): DurationTimeUnit {
            // Reads the count, then the name; valueOf throws if the name matches no constant, and
            // !! fails on a null string.
            return DurationTimeUnit(parcel.readInt(), TimeUnit.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<DurationTimeUnit?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DurationTimeUnit) {
            return false
        }

        if (duration != other.duration) {
            return false
        }
        if (timeUnit != other.timeUnit) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + timeUnit.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(duration)
        // Writing the name rather than the ordinal means reordering the constants keeps parcels
        // readable, but renaming a constant breaks reading.
        dest.writeString(timeUnit.name)
    }

    override fun toString(): String {
        return "DurationTimeUnit(duration=$duration, timeUnit=$timeUnit)"
    }

}

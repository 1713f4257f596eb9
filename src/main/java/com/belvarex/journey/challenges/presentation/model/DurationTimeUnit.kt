/*
 * Pairs a whole-number amount with a time unit, 0 weeks by default, and parcels the amount as an
 * int and the unit by its constant name.
 */
package com.belvarex.journey.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class DurationTimeUnit(
    val duration: Int = 0,
    val timeUnit: TimeUnit = TimeUnit.WEEKS
) : Parcelable {

    /**
     * A null name throws on the non-null assertion, and a name matching no constant makes valueOf
     * throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        TimeUnit.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeString(timeUnit.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class TimeUnit {
        WEEKS, DAYS, HOURS, MINUTES, SECONDS
    }

    companion object CREATOR : Parcelable.Creator<DurationTimeUnit> {
        override fun createFromParcel(parcel: Parcel): DurationTimeUnit {
            return DurationTimeUnit(parcel)
        }

        override fun newArray(size: Int): Array<DurationTimeUnit?> {
            return arrayOfNulls(size)
        }
    }
}

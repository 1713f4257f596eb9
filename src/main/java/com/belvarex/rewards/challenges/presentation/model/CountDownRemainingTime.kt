/*
 * Splits a non-negative count of seconds into days, hours, minutes and seconds once, at
 * construction, then picks the largest nonzero unit for display as a DurationTimeUnit. Only the
 * raw seconds are parceled and compared; init recomputes the split fields whenever a copy is
 * rebuilt.
 */
package com.belvarex.rewards.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.Instant
import kotlin.math.abs
import kotlin.math.floor

class CountDownRemainingTime(private val remainingTimeInSeconds: Long = 0L) : Parcelable {

    /**
     * Takes the absolute difference, so the order of the two instants does not matter and the
     * result is never negative.
     */
    constructor(startInstant: Instant, endInstant: Instant) : this(abs((startInstant - endInstant).inWholeSeconds))

    private val days: Int
    val hours: Int
    val minutes: Int
    private val seconds: Int

    companion object CREATOR : Parcelable.Creator<CountDownRemainingTime> {
        override fun createFromParcel(parcel: Parcel): CountDownRemainingTime {
            return CountDownRemainingTime(parcel.readLong())
        }

        override fun newArray(size: Int): Array<CountDownRemainingTime?> {
            return arrayOfNulls(size)
        }
    }

    init {
        if (remainingTimeInSeconds < 0) {
            throw IllegalStateException("remaining time should be equal or greater than zero")
        } else {
            // Example: 90061 seconds gives 1 day; 25.02 hours mod 24 gives 1 hour; 1501.02 minutes
            // mod 60 gives 1 minute; and 1 second remains.
            days = floor(remainingTimeInSeconds / 86400.0).toInt()
            hours = floor((remainingTimeInSeconds / 3600.0) % 24).toInt()
            minutes = floor((remainingTimeInSeconds / 60.0) % 60.0).toInt()
            seconds = floor((remainingTimeInSeconds % 60.0)).toInt()
        }
    }

    fun isLessThanOneDay(): Boolean {
        // hours is always below 24 after the mod, so this reduces to days == 0.
        return days == 0 && hours < 24
    }

    fun getDurationTimeUnit(): DurationTimeUnit {
        return when {
            // Two or more whole weeks use the week count; 20 days gives 2 weeks and drops the
            // extra 6 days.
            days / 7 > 1 -> DurationTimeUnit(days / 7, DurationTimeUnit.TimeUnit.WEEKS)
            // 7 to 13 days count as 1 week; fewer days fall through to the days branch.
            days / 7 == 1 -> DurationTimeUnit(1, DurationTimeUnit.TimeUnit.WEEKS)
            days >= 1 -> DurationTimeUnit(days, DurationTimeUnit.TimeUnit.DAYS)
            hours >= 1 -> DurationTimeUnit(hours, DurationTimeUnit.TimeUnit.HOURS)
            minutes >= 1 -> DurationTimeUnit(minutes, DurationTimeUnit.TimeUnit.MINUTES)
            else ->
                DurationTimeUnit(seconds, DurationTimeUnit.TimeUnit.SECONDS)
        }
    }

    override fun toString(): String {
        return "days: $days, hours: $hours, minutes: $minutes, seconds: $seconds"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CountDownRemainingTime) {
            return false
        }

        return remainingTimeInSeconds == other.remainingTimeInSeconds
    }

    override fun hashCode(): Int {
        return remainingTimeInSeconds.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(remainingTimeInSeconds)
    }

}

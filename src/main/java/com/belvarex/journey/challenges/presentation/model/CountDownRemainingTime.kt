/*
 * Splits a non-negative count of seconds into days, hours, minutes and seconds, and picks one unit
 * for showing it. Only the raw count is parceled; the parts are recomputed in init.
 */
package com.belvarex.journey.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.Instant
import kotlin.math.abs
import kotlin.math.floor

data class CountDownRemainingTime(private val remainingTimeInSeconds: Long = 0) : Parcelable {
    private val days: Int

    val hours: Int

    val minutes: Int

    private val seconds: Int

    /**
     * Uses the absolute gap, so the two instants may come in either order.
     */
    constructor(startInstant: Instant, endInstant: Instant) : this(
        abs((startInstant - endInstant).inWholeSeconds)
    )

    init {
        // A negative count fails with IllegalStateException. For 90061 seconds the parts come out
        // as 1 day, 1 hour, 1 minute and 1 second.
        check(remainingTimeInSeconds >= 0) { "remaining time should be equal or greater than zero" }
        days = floor(remainingTimeInSeconds.toDouble() / (86400)).toInt()
        hours = floor(
            remainingTimeInSeconds.toDouble() / (3600) % (24)
        ).toInt()
        minutes = floor(
            remainingTimeInSeconds.toDouble() / (60) % (60)
        ).toInt()
        seconds =
            floor(remainingTimeInSeconds % (60).toDouble()).toInt()
    }

    /**
     * Picks the largest nonzero unit, rounding down: 20 days gives 2 weeks, 10 days gives 1 week,
     * 3 days gives 3 days, and 0 days with 5 hours gives 5 hours.
     */
    val durationTimeUnit: DurationTimeUnit
        get() = when {
            days / 7 > 1 -> DurationTimeUnit(
                days / 7,
                DurationTimeUnit.TimeUnit.WEEKS
            )

            days / 7 == 1 -> DurationTimeUnit(
                1,
                DurationTimeUnit.TimeUnit.WEEKS
            )

            days >= 1 -> DurationTimeUnit(days, DurationTimeUnit.TimeUnit.DAYS)
            hours >= 1 -> DurationTimeUnit(hours, DurationTimeUnit.TimeUnit.HOURS)
            minutes >= 1 -> DurationTimeUnit(minutes, DurationTimeUnit.TimeUnit.MINUTES)
            else -> DurationTimeUnit(seconds, DurationTimeUnit.TimeUnit.SECONDS)
        }

    /**
     * True for anything under 86400 seconds, because hours is taken modulo 24 and never reaches
     * 24.
     */
    fun isLessThanOneDay(): Boolean = days == 0 && hours < 24

    override fun toString(): String {
        return "days: $days, hours: $hours, minutes: $minutes, seconds: $seconds"
    }

    constructor(parcel: Parcel) : this(parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(remainingTimeInSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountDownRemainingTime> {
        override fun createFromParcel(parcel: Parcel): CountDownRemainingTime {
            return CountDownRemainingTime(parcel)
        }

        override fun newArray(size: Int): Array<CountDownRemainingTime?> {
            return arrayOfNulls(size)
        }
    }
}

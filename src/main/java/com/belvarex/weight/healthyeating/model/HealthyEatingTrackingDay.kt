/*
 * Holds one day of healthy-eating tracking and works out how its calendar cell is drawn: the
 * label, text colour and background come from the date string and the zone flag. The zone flag
 * outranks everything else. A one-character date counts as a title day. A yyyy-MM-dd date that
 * matches the device's current date counts as today. Instances move between Android components as
 * a Parcelable, and the annotation asks Moshi to generate the JSON adapter.
 */
package com.belvarex.weight.healthyeating.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.util.TimeUtil
import com.belvarex.weight.R
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

@JsonClass(generateAdapter = true)
data class HealthyEatingTrackingDay(
        val date: String,
        val dptMin: Int,
        val dptMax: Int,
        val pointsUsed: Int,
        val inHealthyEatingZone: Boolean,
        val contentDescription: String?
) : Parcelable {

    /**
     * No-argument form with an empty date, which makes isNotCurrentDay true and isTitleDay false.
     */
    constructor() : this("", 0, 0, 0, false, null)

    fun dateDisplayText(): String {
        // Day of month without leading zeros, or the raw date if it has no day part
        return date.split("-").getOrNull(2)?.replaceFirst("^0+(?!$)".toRegex(), "") ?: date
    }

    @ColorRes
    fun textColor(): Int {
        // Order matters: a day in the zone keeps its zone colour even when it is a title day or
        // today, and only a day that passes all three checks (today) gets the accent colour.
        return when {
            inHealthyEatingZone -> R.color.ww500
            isTitleDay() -> R.color.textColorPrimary
            isNotCurrentDay() -> R.color.ww540
            else -> R.color.ww_accent
        }
    }

    @DrawableRes
    fun textBackground(): Int {
        // Returns -1 when the day is outside the zone and is not today, so callers must handle
        // that value.
        return when {
            inHealthyEatingZone -> R.drawable.journey_calendar_filled_circle
            !isNotCurrentDay() -> R.drawable.journey_blue_hollow_circle
            else -> -1
        }
    }

    fun isNotCurrentDay(): Boolean {
        // The length check short-circuits, so blank and one-character dates are never given to the
        // yyyy-MM-dd parser. Any longer date that does not match the pattern makes the parse
        // throw.
        return date.length <= 1 || TimeUtil.getCurrentDeviceDate() != TimeUtil.format(LocalDateTime.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd")).toDate())
    }
    
    fun isTitleDay(): Boolean {
        // Exactly one character counts; an empty date does not.
        return date.isNotEmpty() && date.length == 1
    }

    /**
     * Write order must match the read order in createFromParcel. The boolean is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(dptMin)
        parcel.writeInt(dptMax)
        parcel.writeInt(pointsUsed)
        parcel.writeInt(if (inHealthyEatingZone) 1 else 0)
        parcel.writeString(contentDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthyEatingTrackingDay> {
        override fun createFromParcel(parcel: Parcel): HealthyEatingTrackingDay {
            return HealthyEatingTrackingDay(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<HealthyEatingTrackingDay?> {
            return arrayOfNulls(size)
        }
    }
}

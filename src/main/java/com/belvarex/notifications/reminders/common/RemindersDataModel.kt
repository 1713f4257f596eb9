/*
 * Carries one reminder's type, schedule id and time string, so it can be passed in a Parcel and
 * converted to and from JSON by Moshi.
 */
package com.belvarex.notifications.reminders.common

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RemindersDataModel(
        val type: String,
        val scheduleId: String,
        val time: String
) : Parcelable

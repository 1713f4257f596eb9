/*
 * Holds one blood glucose reading with its BgUnits, its date and time as strings, and its tags;
 * every property is non-null and has no default.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.BgUnits

@JsonClass(generateAdapter = true)
data class TrackedBloodGlucose(
        val bloodGlucoseValue: Float,
        val units: BgUnits,
        val trackDate: String,
        val trackTime: String,
        val trackTags: List<String>
)

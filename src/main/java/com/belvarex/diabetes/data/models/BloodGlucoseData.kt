/*
 * Holds one blood glucose reading for a member, with its units, date and time strings and tags;
 * none of the seven fields is optional.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.BgUnits

@JsonClass(generateAdapter = true)
data class BloodGlucoseData (
    val id: String,
    val memberId: String,
    val bloodGlucoseValue: Float,
    val units: BgUnits,
    val trackDate: String,
    val trackTime: String,
    val trackTags: List<BgTrackTag>
)

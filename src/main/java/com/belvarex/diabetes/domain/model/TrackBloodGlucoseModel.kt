/*
 * Carries one blood glucose reading: the value with its units, a date and a time held as separate
 * Date fields, and a track tag.
 */
package com.belvarex.diabetes.domain.model

import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.foundation.auth.user.model.BgUnits
import java.util.Date

data class TrackBloodGlucoseModel(
    val bloodGlucoseValue: Float,
    val units: BgUnits,
    val trackDate: Date,
    val trackTime: Date,
    val trackTag: BgTrackTag
)

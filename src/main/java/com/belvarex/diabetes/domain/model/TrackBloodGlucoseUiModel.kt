/*
 * Has the same fields and types as TrackBloodGlucoseModel, so converting between the two is a
 * field-by-field copy.
 */
package com.belvarex.diabetes.domain.model

import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.foundation.auth.user.model.BgUnits
import java.util.Date

data class TrackBloodGlucoseUiModel(
    val bloodGlucoseValue: Float,
    val units: BgUnits,
    val trackDate: Date,
    val trackTime: Date,
    val trackTag: BgTrackTag
)

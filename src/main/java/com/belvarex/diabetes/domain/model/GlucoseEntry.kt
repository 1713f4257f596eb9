/*
 * Holds one logged glucose reading with its id, track tag, time and units; unlike Entry, its value
 * is a Float.
 */
package com.belvarex.diabetes.domain.model

import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.foundation.auth.user.model.BgUnits
import java.util.Date

data class GlucoseEntry(
    val id: String,
    val tag: BgTrackTag,
    val time: Date,
    val value: Float,
    val units: BgUnits,
)

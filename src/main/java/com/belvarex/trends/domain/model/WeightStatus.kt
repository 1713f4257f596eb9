/*
 * Groups weight results: target and achieved days, optional units, trend message, extra weight
 * readings and an error flag.
 */
package com.belvarex.trends.domain.model

import com.belvarex.foundation.auth.user.model.WeightUnits

data class WeightStatus(
    val targetDays: Int,
    val achievedDays: Int,
    val units: WeightUnits?,
    val messageType: WeightMessageType,
    val extraWeight: ExtraWeight,
    val error: Boolean
)

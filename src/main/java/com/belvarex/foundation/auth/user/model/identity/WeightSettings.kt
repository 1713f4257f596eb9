/*
 * Holds weight-loss preferences; weightLossMode and goalWeightUnits are required, while goalWeight
 * may be null or absent.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.WeightLossMode
import com.belvarex.foundation.auth.user.model.WeightUnits

@JsonClass(generateAdapter = true)
data class WeightSettings(
    val weightLossMode: WeightLossMode,
    val goalWeight: Float?,
    val goalWeightUnits: WeightUnits
)

/*
 * Lists the units a body reading can carry, with their JSON names, and converts a user weight unit
 * into one of them.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.Json
import com.belvarex.foundation.auth.user.model.WeightUnits

enum class BodyAnalyticUnit {
    @Json(name = "percentage")
    PERCENTAGE,

    @Json(name = "kgs")
    KGS,

    @Json(name = "lbs")
    LBS,

    @Json(name = "st")
    STONES;

    companion object {
        /**
         * Never returns PERCENTAGE.
         */
        fun fromWeightUnit(weightUnits: WeightUnits): BodyAnalyticUnit = when (weightUnits) {
            WeightUnits.KGS -> KGS
            WeightUnits.LBS -> LBS
            WeightUnits.STONES -> STONES
        }
    }
}

/*
 * Maps a locale or a weight unit to an imperial or metric system, and each system to its large and
 * small length units and, per locale, its weight unit. Locales are compared with exact Locale
 * equality, so only en_GB and en_US pick IMPERIAL.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = false)
enum class PreferredHeightWeightUnits(
    val heightLargeUnits: LengthUnits.Large,
    val heightSmallUnits: LengthUnits.Small
) {

    @Json(name = "imperial")
    IMPERIAL(LengthUnits.Large.Feet, LengthUnits.Small.Inches),

    @Json(name = "metric")
    METRIC(LengthUnits.Large.Meters, LengthUnits.Small.Centimeters);

    fun getWeightUnits(locale: Locale): WeightUnits {
        return when (this) {
            // Only an exact en_GB locale gives stones. en_US, or any other locale used with
            // IMPERIAL, gives pounds.
            IMPERIAL ->
                if (locale == Locale.UK) WeightUnits.STONES else WeightUnits.LBS

            METRIC ->
                WeightUnits.KGS
        }
    }

    companion object {

        operator fun invoke(locale: Locale): PreferredHeightWeightUnits {
            return if (locale == Locale.UK || locale == Locale.US) {
                IMPERIAL
            } else {
                METRIC
            }
        }

        fun from(weightUnits: WeightUnits): PreferredHeightWeightUnits {
            return when (weightUnits) {
                WeightUnits.LBS, WeightUnits.STONES -> IMPERIAL
                WeightUnits.KGS -> METRIC
            }
        }

    }
}

/*
 * Builds a display string for a weight in the given unit name and chooses the format by region.
 * Stone values use the JourneyUtil stones-and-pounds format only in the UK. Everything else goes
 * through WeightUtil with one decimal place, and a sign can be added afterward.
 */
package com.belvarex.weight.common.util

import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region

class WeightFormatter(
    private val region: Region,
) {
    fun getFormattedWeight(
        weight: Float,
        units: String,
        hasNewLine: Boolean = false,
        addLbsUnits: Boolean = false,
        showChangeSign: Boolean = false,
    ): String {
        val weightString = if (shouldUseStones(units = units)) {
            JourneyUtil.getFormattedWeightInStonesLbs(weightInStones = weight, hasNewLine = hasNewLine, forLimitLine = false)
        } else if (addLbsUnits) {
            WeightUtil.formatStringDecimalSeparator(
                locale = region.locale,
                weight = weight,
                weightUnits = WeightUnits.from(units),
                weightUnitString = JourneyUtil.getWeightUnitsInKg(units)
            )
        } else {
            WeightUtil.formatStringDecimalSeparator(
                locale = region.locale,
                weight = weight,
                weightUnits = WeightUnits.from(units)
            )
        }
        return if (showChangeSign) weightString.withSign(weight, shouldUseStones(units)) else weightString
    }

    private fun shouldUseStones(units: String): Boolean =
        WeightUnits.STONES.toString() == units && region == Region.UNITED_KINGDOM

    private fun String.withSign(weight: Float, usesStones: Boolean): String {
        return when {
            weight > 0 -> "+$this"
            // Negatives get a '-' only for stones, because that formatter drops the sign while the
            // decimal format keeps it; zero stays unsigned.
            weight < 0 && usesStones -> "-$this"
            else -> this
        }
    }
}

/*
 * Converts a weight to stones.
 */
package com.belvarex.onboarding.common

import com.belvarex.foundation.auth.user.model.WeightUnits

object HeightWeightUtil {

    /**
     * Pounds and kilograms are multiplied by fixed factors, so 14 lbs gives about 1.0. A null or
     * other unit returns the weight unchanged.
     */
    fun convertToStones(weight: Double, units: WeightUnits?): Double {

        return when (units) {
            WeightUnits.LBS -> weight * 0.0714286
            WeightUnits.KGS -> weight * 0.157473

            else -> weight
        }
    }
}

/*
 * Names the weight feature's switchable flags as Feature constants.
 */
package com.belvarex.weight.feature

import com.belvarex.feature.Feature

enum class WeightFeature : Feature {
    PROFILE_SETTINGS_START_WEIGHT,
    L2_WEIGHT_FF_1,
    L2_WEIGHT_FF_2,
    START_WEIGHT_FIX_2024,
    START_WEIGHT_UNIFICATION
}

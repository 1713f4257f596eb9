/*
 * Lists weight-related feature keys, each usable wherever a Feature is expected.
 */
package com.belvarex.weight.whisper

import com.belvarex.foundation.whisper.Feature

enum class WeightFeature :Feature {
    SHOW_WEIGH_IN_DAY,
    BELOW_HEALTHY_BMI_MESSAGE,
    WEIGHT_PROFILE_PLUGIN,
    WEIGHT_PROFILE_PLUGIN_DASHBOARD,
    WEIGHT_PROFILE_PLUGIN_TRACKCTA;
}

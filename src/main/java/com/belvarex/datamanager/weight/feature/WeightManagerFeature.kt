/*
 * Declares one feature key, START_WEIGHT_UNIFICATION, as a Feature enum value.
 */
package com.belvarex.datamanager.weight.feature

import com.belvarex.feature.Feature

enum class WeightManagerFeature: Feature {
    START_WEIGHT_UNIFICATION
}

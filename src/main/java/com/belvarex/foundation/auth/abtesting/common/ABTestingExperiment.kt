/*
 * Describes one experiment by its feature, ids and variation keys, and reports whether the
 * variation last assigned to it is the control or a variant.
 */
package com.belvarex.foundation.auth.abtesting.common

import com.optimizely.ab.config.Variation
import com.belvarex.foundation.whisper.Feature

data class ABTestingExperiment(val featureId: Feature, val experimentId: String, val controlKey: String, val variationKeys: List<String>, val variablesToImpact: MutableMap<ABTestingVariable, String>? = null, var currentVariation: Variation? = null) {
    val isControl: Boolean
        get() = controlKey == currentVariation?.key

    val isVariant: Boolean
        get() = variationKeys.contains(currentVariation?.key)

    fun getVariable(key: ABTestingVariable): String? {
        // Returns null when there is no map, when the key is missing, or when the stored value is
        // the literal "default".
        return variablesToImpact?.get(key).takeIf { it != "default" }
    }
}

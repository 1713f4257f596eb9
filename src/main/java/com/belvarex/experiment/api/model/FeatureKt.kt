@file:JvmName("FeatureKt")

package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentStore

/**
 * Forced state is looked up by experimentTextId; a bundled experiment matches only a forced
 * Variation it contains, others require equality.
 */
internal fun Feature.isForced(): Boolean {
    val forced = ExperimentStore.Forced.get(experimentTextId)
    return when (this) {
        // A bundled experiment counts as forced when one of its variations is forced
        is BundledExperiment -> forced is Variation && forced in this
        else -> this == forced
    }
}

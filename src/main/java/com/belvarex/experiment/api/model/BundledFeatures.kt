/*
 * Groups bundled experiments and flags as one FeatureSet, narrows find's result to the bundled
 * kind and lets two groups be merged.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.ExperimentNotFoundException
import kotlinx.serialization.Serializable

@Serializable
internal class BundledFeatures(
    override val experiments: Set<BundledExperiment>,
    override val flags: Set<BundledFlag>
) : FeatureSet {
    @Throws(ExperimentNotFoundException::class)
    override fun find(experimentId: ExperimentId): Feature.Bundled = super.find(experimentId) as Feature.Bundled

    /**
     * Union of both sides; an entry whose text id is already on the left keeps the left copy.
     */
    operator fun plus(other: BundledFeatures): BundledFeatures = BundledFeatures(
        experiments = this.experiments + other.experiments,
        flags = this.flags + other.flags
    )
}

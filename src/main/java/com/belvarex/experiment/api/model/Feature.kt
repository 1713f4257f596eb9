/*
 * Sealed serializable feature type that carries an experiment's numeric and text identifiers.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import kotlinx.serialization.Serializable

@Serializable
public sealed interface Feature {
    public val experimentId: Long
    public val experimentTextId: ExperimentId

    /**
     * Bundled features are still Features and carry both identifiers.
     */
    @Serializable
    public sealed interface Bundled : Feature
}

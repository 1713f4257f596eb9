/*
 * Serializable FeatureSet carrying a set of Variation experiments and a set of Flags.
 */
package com.belvarex.experiment.api.model

import kotlinx.serialization.Serializable

@Serializable
class FeatureResponse(
  override val experiments: Set<Variation>,
  override val flags: Set<Flag>
) : FeatureSet

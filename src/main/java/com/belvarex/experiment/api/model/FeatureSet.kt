/*
 * Holds experiments and flags and finds one by its text id, turning a failed search into
 * ExperimentNotFoundException.
 */
package com.belvarex.experiment.api.model

import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.ExperimentNotFoundException
import java.util.NoSuchElementException

interface FeatureSet {
  val experiments: Set<Feature>
  val flags: Set<BaseFlag>

  @Throws(ExperimentNotFoundException::class)
  fun find(experimentId: ExperimentId): Feature {
    return try {
      (experiments + flags).first { it.experimentTextId.name.equals(experimentId.name, ignoreCase = true) }
    } catch (e: NoSuchElementException) {
      throw ExperimentNotFoundException(experimentId, e)
    }
  }

  companion object
}

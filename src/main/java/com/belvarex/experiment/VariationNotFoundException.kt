/*
 * Errors for a missing variation; the only case, DefaultControl, reports that an experiment has no
 * default variation and names its id.
 */
package com.belvarex.experiment

import java.util.NoSuchElementException

public sealed class VariationNotFoundException private constructor() : NoSuchElementException() {
  public class DefaultControl(
    private val experimentId: ExperimentId,
    override val cause: Throwable?,
  ) : VariationNotFoundException() {
    override val message: String
      get() = "Default variation not found for experiment: ${experimentId.name}"
  }
}

/*
 * Raised when no bundled feature matches an experiment id; the message names that id and suggests
 * running the bundled resource update.
 */
package com.belvarex.experiment

import java.util.NoSuchElementException

public class ExperimentNotFoundException(
  private val experimentId: ExperimentId,
  override val cause: Throwable?,
) : NoSuchElementException() {
  override val message: String
    get() = "Experiment not found for textId: ${experimentId.name}\n" +
        "If an experiment or attribute is expected run the Bundled resource update"
}

/*
 * Reads show_new_capture_icon from the current variation on every access; only "true", ignoring
 * case, counts.
 */
package com.belvarex.program.experiments

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

internal object PhotoCaptureIconExperiment : ExperimentId {
    override val name = "PHOTO_CAPTURE_ICON"

    val shouldShowNewIcon get() = currentVariation["show_new_capture_icon"].toBoolean()
}

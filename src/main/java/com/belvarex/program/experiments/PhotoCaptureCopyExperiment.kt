/*
 * Two flags of FOOD_SCANNER_COPY_CHANGE, read from the current variation on every access; each is
 * on only for "true", ignoring case.
 */
package com.belvarex.program.experiments

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

internal object PhotoCaptureCopyExperiment : ExperimentId {
    override val name = "FOOD_SCANNER_COPY_CHANGE"

    val shouldUseNewCopy get() = currentVariation["updated_text"].toBoolean()
    val shouldOverlayText get() = currentVariation["text_over_image"].toBoolean()
}

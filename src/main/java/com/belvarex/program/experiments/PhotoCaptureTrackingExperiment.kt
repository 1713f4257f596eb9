/*
 * Reads show_photo_capture from the current variation on each access; only "true", ignoring case,
 * turns it on.
 */
package com.belvarex.program.experiments

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

internal object PhotoCaptureTrackingExperiment : ExperimentId {

    override val name = "PHOTO_CAPTURE_TRACKING"

    val isShowingPhotoCapture get() = currentVariation["show_photo_capture"].toBoolean()

}

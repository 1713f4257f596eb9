/*
 * Exposes show_photo_capture from the current variation on each access; only "true", ignoring
 * case, counts.
 */
package com.belvarex.program.experiments

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

internal object PhotoCaptureTrackingIntlExperiment : ExperimentId {

    override val name = "PHOTO_CAPTURE_TRACKING_INTL"

    val isShowingPhotoCapture get() = currentVariation["show_photo_capture"].toBoolean()

}

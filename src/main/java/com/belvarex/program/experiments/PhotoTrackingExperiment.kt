package com.belvarex.program.experiments

/**
 * A collective wrapper for all experiments that affect the photo tracking journey.
 */
object PhotoTrackingExperiment {

    /**
     * Photo capture shows if either the domestic or the international experiment enables it.
     */
    val isShowingPhotoCapture
        get() = PhotoCaptureTrackingExperiment.isShowingPhotoCapture || PhotoCaptureTrackingIntlExperiment.isShowingPhotoCapture

    /**
     * Each flag is forwarded unchanged and is read afresh on every access.
     */
    val shouldShowNewIcon get() = PhotoCaptureIconExperiment.shouldShowNewIcon

    val shouldUseNewCopy get() = PhotoCaptureCopyExperiment.shouldUseNewCopy

    val shouldOverlayText get() = PhotoCaptureCopyExperiment.shouldOverlayText

}

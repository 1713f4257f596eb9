package com.belvarex.plateiq.ui.compose

/**
 * Resets capture state and exits PlateIQ flow.
 */
internal class ResetCaptureAndExit(
    private val resetCaptureState: () -> Unit,
    private val onExit: () -> Unit,
) : () -> Unit {
    /**
     * Reset happens before exit so no captured state outlives the flow.
     */
    override fun invoke() {
        resetCaptureState()
        onExit()
    }
}

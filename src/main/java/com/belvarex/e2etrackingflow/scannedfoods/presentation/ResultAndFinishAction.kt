package com.belvarex.e2etrackingflow.scannedfoods.presentation

/**
 * Sets a custom result code before finishing, so the calling screen can tell this exit apart.
 */
class ResultAndFinishAction(private val activity: ScannedFoodsActivity) : () -> Unit {
    override fun invoke() {
        // Custom result code reported back to the calling screen
        activity.setResult(1992)
        // Finish must come after setResult, or the caller would not receive the code.
        activity.finish()
    }
}

/*
 * Exposes finishing the activity as a plain no-argument callback.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

class FinishScannedFoodsAction(
    private val activity: ScannedFoodsActivity
) : () -> Unit {
    override fun invoke() = activity.finish()
}

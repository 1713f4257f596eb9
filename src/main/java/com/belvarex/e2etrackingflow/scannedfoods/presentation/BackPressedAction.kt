/*
 * Wraps the activity's back-press handling as a plain no-argument callback.
 */
package com.belvarex.e2etrackingflow.scannedfoods.presentation

class BackPressedAction(private val activity: ScannedFoodsActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}

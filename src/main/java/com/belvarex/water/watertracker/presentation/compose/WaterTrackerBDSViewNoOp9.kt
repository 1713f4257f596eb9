/*
 * Callback object taking no arguments whose invoke body is empty.
 */
package com.belvarex.water.watertracker.presentation.compose

private object WaterTrackerBDSViewNoOp9 : Function0<Unit> {
    override fun invoke() {
    }
}

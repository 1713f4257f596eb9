/*
 * Semantics block object that sets no properties on its SemanticsPropertyReceiver, so applying it
 * adds nothing.
 */
package com.belvarex.water.watertracker.presentation.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object WaterTrackerBDSViewSemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

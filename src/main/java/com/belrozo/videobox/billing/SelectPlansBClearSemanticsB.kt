/*
 * Semantics block whose empty body sets no property on the receiver.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SelectPlansBClearSemanticsB : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
    }
}

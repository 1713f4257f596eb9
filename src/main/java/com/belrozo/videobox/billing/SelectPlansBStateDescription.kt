/*
 * Semantics block that sets only the state description, to the not-selected text passed in,
 * leaving other properties untouched.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription

class SelectPlansBStateDescription(private val stateNotSelected: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.stateDescription = stateNotSelected
    }
}

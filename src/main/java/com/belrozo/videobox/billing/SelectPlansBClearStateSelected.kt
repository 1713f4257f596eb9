/*
 * Semantics block that sets only the state description, to the given selected-state text, leaving
 * other properties untouched.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription

class SelectPlansBClearStateSelected(private val stateSelected: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.stateDescription = stateSelected
    }
}

/*
 * Semantics block that labels a node with the annual content description and marks its state with
 * the not-selected text, both supplied by the constructor.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

class SelectPlansBClearAnnualDescriptions(
    private val annualContentDescription: String,
    private val stateNotSelected: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = annualContentDescription
        it.stateDescription = stateNotSelected
    }
}

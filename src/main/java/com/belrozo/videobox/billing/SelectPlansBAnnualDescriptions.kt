/*
 * Semantics block for a Compose node that sets both the content description and the state
 * description from the two strings given at construction.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

class SelectPlansBAnnualDescriptions(private val annualContentDescription: String, private val stateSelected: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = annualContentDescription
        it.stateDescription = stateSelected
    }
}

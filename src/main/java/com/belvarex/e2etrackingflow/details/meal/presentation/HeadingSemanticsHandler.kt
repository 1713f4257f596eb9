/*
 * A reusable semantics callback that marks the node it is applied to as a heading for
 * accessibility services.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object HeadingSemanticsHandler : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}

/*
 * A semantics callback that sets nothing, for use where a semantics lambda is required but no
 * properties apply.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object NoOpSemanticsHandler : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // NO-OP
    }
}

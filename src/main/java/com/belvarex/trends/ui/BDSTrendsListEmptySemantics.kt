/*
 * Provides a single shared semantics block that leaves the receiver untouched, for modifiers that
 * require one.
 */
package com.belvarex.trends.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object BDSTrendsListEmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}

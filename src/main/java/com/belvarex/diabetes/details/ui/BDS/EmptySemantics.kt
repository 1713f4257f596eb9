/*
 * Semantics block that leaves the receiver unchanged, so applying it adds no semantics properties.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class EmptySemantics:(SemanticsPropertyReceiver)->Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // no semantics properties are set
    }
}

package com.belvarex.myday.refresh.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block: sets no semantics properties.
 */
internal object MealLogMoleBdsSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Intentionally does nothing, so the receiving node gets no added semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

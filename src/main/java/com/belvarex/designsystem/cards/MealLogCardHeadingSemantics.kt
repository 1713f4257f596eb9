package com.belvarex.designsystem.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Accessibility tree: marks the node as a heading when [isHeading] is set.
 */
internal class MealLogCardHeadingSemantics(
    private val isHeading: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Only adds the heading flag; when false the node keeps whatever semantics it already has.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (isHeading) {
            semantics.heading()
        }
    }
}

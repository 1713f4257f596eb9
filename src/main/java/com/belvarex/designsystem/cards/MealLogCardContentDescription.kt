/*
 * Semantics block that sets a fixed string as the node's accessibility content description
 * whenever it runs.
 */
package com.belvarex.designsystem.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the accessibility content description to [description].
 */
internal class MealLogCardContentDescription(
    private val description: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
    }
}

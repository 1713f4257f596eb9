/*
 * Semantics block that sets traversal index 0, the default value, so this node comes before
 * siblings that have a higher index.
 */
package com.belvarex.designsystem.lists.actionrow

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object TraversalIndexZero : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.traversalIndex = 0f
    }
}

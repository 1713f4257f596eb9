/*
 * Semantics block that sets traversal index 1, so accessibility services visit this node after
 * siblings with lower indices, such as TraversalIndexZero.
 */
package com.belvarex.designsystem.lists.actionrow

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object TraversalIndexOne : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.traversalIndex = 1f
    }
}

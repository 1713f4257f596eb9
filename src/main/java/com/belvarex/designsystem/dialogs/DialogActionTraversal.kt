/*
 * Semantics lambda that sets traversal index 1, so accessibility services reach the marked node
 * after sibling nodes that keep the default index 0.
 */
package com.belvarex.designsystem.dialogs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

internal object DialogActionTraversal : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) {
        semantics.traversalIndex = traversalIndex
    }

    private const val traversalIndex = 1.0f
}

/*
 * Adds a semantics node that merges its descendants and sets no properties of its own.
 */
package com.belvarex.program_guide.ui.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal fun Modifier.unmergedDescendant(): Modifier {
    return semantics(mergeDescendants = true) {}
}

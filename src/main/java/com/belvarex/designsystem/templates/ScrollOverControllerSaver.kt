/*
 * Saves a controller as a list of offset, previous offset and content height, and rebuilds a
 * controller from such a list. The two boolean flags are not saved, so they start false after a
 * restore.
 */
package com.belvarex.designsystem.templates

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

internal object ScrollOverControllerSaver : Saver<ScrollOverController, List<Float?>> {
    override fun SaverScope.save(value: ScrollOverController) =
        listOf(
            value.offset.value,
            value.previousOffset.value,
            value.upperContentHeight.value.toFloat()
        )

    /**
     * A missing or null entry falls back to 0f for the offset, null for the previous offset and 0
     * for the height. The height was saved as a Float and is truncated back with toInt.
     */
    override fun restore(value: List<Float?>): ScrollOverController =
        ScrollOverController(
            initialOffset = value.getOrNull(index = 0) ?: 0f,
            initialPrevOffset = value.getOrNull(index = 1),
            initialUpperContentHeight = value.getOrNull(index = 2)?.toInt() ?: 0
        )
}

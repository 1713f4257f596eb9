package com.belvarex.mole.content

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent

/**
 * [isVisibleOverThreshold] checks whether the receiving [LayoutCoordinates] is visible over the top
 * threshold given by [bodyScrollOverOffset].
 *
 * @param percentThreshold A float representing the percentage of the layout's height
 * that should be visible to be considered passing over the top threshold.
 * @param bodyScrollOverOffset The threshold of the top portion of the screen.
 * @return True if the layout is visible over the threshold, False otherwise.
 */
private fun LayoutCoordinates.isVisibleOverThreshold(
    percentThreshold: Float,
    bodyScrollOverOffset: Int
): Boolean {
    // Detached coordinates give no valid position, so the item is reported as not visible.
    if (!isAttached) return false
    val topY = positionInParent().y
    val contentHeight = size.height
    // The item counts as visible once the offset reaches its top plus the given fraction of its
    // height. Example: topY 100, height 200 and threshold 0.5 give 200, so an offset of 200 or
    // more returns true.
    val thresholdHeight = (topY + contentHeight * percentThreshold)

    return bodyScrollOverOffset >= thresholdHeight
}

/**
 * [createUpdatedVisibleUpperContentItemsByOffsetMap] updates the map that keeps track of visible
 * content items based on their visibility and scroll offset.
 *
 * @param isVisible A boolean indicating whether the item is currently visible.
 * @param bodyScrollOverOffset The scroll offset above which the item is considered visible.
 * @param visibleUpperContentItemsByOffset A mutable map that keeps track of visible content items
 * categorized by their scroll offset.
 * @param blockId The unique identifier of the block for which visibility is being updated.
 * @return A mutable map that represents the updated set of visible content items grouped by their
 * scroll offset.
 */
internal fun createUpdatedVisibleUpperContentItemsByOffsetMap(
    isVisible: Boolean,
    bodyScrollOverOffset: Int,
    visibleUpperContentItemsByOffset: MutableMap<Int, MutableSet<String>>,
    blockId: String,
): MutableMap<Int, MutableSet<String>> {
    // Entries are kept only for the current offset: a new offset clears every older set, so the
    // map never holds more than one key. Example: the map holds {120: {"a"}} and the offset
    // becomes 140, so it is cleared and restarted as {140: {}}.
    val currentVisibleItems = if (visibleUpperContentItemsByOffset.containsKey(bodyScrollOverOffset)) {
        visibleUpperContentItemsByOffset.getOrDefault(bodyScrollOverOffset, mutableSetOf())
    } else {
        visibleUpperContentItemsByOffset.clear()
        mutableSetOf()
    }

    if (isVisible) {
        currentVisibleItems.add(blockId)
    } else {
        currentVisibleItems.remove(blockId)
    }

    // Writing the set back is needed when a new set was created above. It also makes an empty set
    // the stored value for this offset, rather than leaving the key absent.
    visibleUpperContentItemsByOffset[bodyScrollOverOffset] = currentVisibleItems
    return visibleUpperContentItemsByOffset
}

/**
 * [onScrollOffsetOrVisibilityUpdated] checks visibility when [Modifier] has postioned and updates
 * when [bodyScrollOverOffset] changes.
 *
 * @param bodyScrollOverOffset The scroll offset above which the item is considered visible.
 * @param percentVisibilityThreshold The percentage of the item's height that should be visible for
 * it to be considered as "visible".
 * @param onVisibilityUpdated Callback invoked each time the visibility of the item is checked,
 * providing a boolean indicating whether the item is currently visible.
 * @return A [Modifier] that appropriately handles positioning and visibility updates.
 */
internal fun Modifier.onScrollOffsetOrVisibilityUpdated(
    bodyScrollOverOffset: Int,
    percentVisibilityThreshold: Float,
    onVisibilityUpdated: (Boolean) -> Unit,
): Modifier = composed {
    val layoutCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // This runs only when the offset changes. Before the first positioning the coordinates are
    // null, so this check is skipped and the positioning callback below performs it.
    DisposableEffect(bodyScrollOverOffset) {
        layoutCoordinates.value?.let {
            val isVisible = it.isVisibleOverThreshold(
                percentThreshold = percentVisibilityThreshold,
                bodyScrollOverOffset = bodyScrollOverOffset
            )
            onVisibilityUpdated(isVisible)
        }
        onDispose { }
    }

    // The latest coordinates are stored here, and visibility is checked on every positioning.
    onGloballyPositioned { coordinates ->
        layoutCoordinates.value = coordinates
        onVisibilityUpdated(
            coordinates.isVisibleOverThreshold(
                percentThreshold = percentVisibilityThreshold,
                bodyScrollOverOffset = bodyScrollOverOffset
            )
        )
    }
}
